package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.DiamondMemberDesci;

/**
 * PayServerActivity's menu of membership kinds: "RED" and "BLUE" diamond, "HOT" the current
 * promotion; a tap opens that kind's page.
 */
public class ServerTypeAdapter extends ItemListAdapter<DiamondMemberDesci> {

	public ServerTypeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_goods);
		String type = text(getItem(position).getType());
		ImageView iconView = (ImageView) row.findViewById(R.id.goodsrowIvIcon);
		TextView titleView = (TextView) row.findViewById(R.id.goodsrowTvTitle);
		TextView descView = (TextView) row.findViewById(R.id.goodsrowTvDesc);
		if (type.equals("RED")) {
			iconView.setImageResource(R.drawable.srv_type_diamond_red);
			titleView.setText("红钻会员");
			descView.setText("消息全部免费解锁，查看联系方式");
		} else if (type.equals("BLUE")) {
			iconView.setImageResource(R.drawable.srv_type_diamond_blue);
			titleView.setText("蓝钻会员");
			descView.setText("消息全部免费解锁");
		} else {
			iconView.setImageResource(R.drawable.oldscreens_icon_hot);
			titleView.setText("活动专区");
			descView.setText("当前优惠活动");
		}
		((TextView) row.findViewById(R.id.goodsrowTvPrice)).setText(">");
		return row;
	}
}
