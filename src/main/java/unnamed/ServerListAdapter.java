package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.ServerInfo;

/**
 * The membership offers of one kind ("RED" or "BLUE" diamond) on PayServerRed/BlueActivity: name,
 * note and price, with that kind's diamond; a tap buys the offer (goodsType).
 */
public class ServerListAdapter extends ItemListAdapter<ServerInfo> {
	private final String serverType;

	public ServerListAdapter(Context context, String serverType) {
		super(context);
		this.serverType = serverType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_goods);
		ServerInfo info = getItem(position);
		((ImageView) row.findViewById(R.id.goodsrowIvIcon)).setImageResource(
				"BLUE".equals(serverType) ? R.drawable.srv_type_diamond_blue : R.drawable.srv_type_diamond_red);
		((TextView) row.findViewById(R.id.goodsrowTvTitle)).setText(text(info.getName()));
		((TextView) row.findViewById(R.id.goodsrowTvDesc)).setText(text(info.getDesci()));
		((TextView) row.findViewById(R.id.goodsrowTvPrice)).setText(PayUMoneyListAdapter.priceText(info.getRmb()));
		return row;
	}
}
