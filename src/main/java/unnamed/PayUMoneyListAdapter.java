package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.PayUMoneyInfo;

/**
 * PayUMoneyActivity's U-coin packs: coins, note and price; a tap buys the pack (goodsType).
 */
public class PayUMoneyListAdapter extends ItemListAdapter<PayUMoneyInfo> {

	public PayUMoneyListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_goods);
		PayUMoneyInfo info = getItem(position);
		((ImageView) row.findViewById(R.id.goodsrowIvIcon)).setImageResource(R.drawable.oldscreens_icon_coin);
		((TextView) row.findViewById(R.id.goodsrowTvTitle)).setText(info.getUcoin() + "U币");
		((TextView) row.findViewById(R.id.goodsrowTvDesc)).setText(text(info.getDesci()));
		((TextView) row.findViewById(R.id.goodsrowTvPrice)).setText(priceText(info.getRmb()));
		return row;
	}

	/** A price in yuan, without ".0" for whole amounts. */
	static String priceText(float rmb) {
		return (rmb == (int) rmb ? String.valueOf((int) rmb) : String.valueOf(rmb)) + "元";
	}
}
