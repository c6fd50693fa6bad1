package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.GetMoneyActivity;
import com.dorlavel.sqnet.datatype.DrawRecordInfo;

/**
 * MyWalletActivity's withdrawal records: roses drawn and the money for them, the channel, the
 * record's note and time, and its state (0 in progress, 1 paid out, else failed).
 */
public class DrawRecordAdapter extends ItemListAdapter<DrawRecordInfo> {

	public DrawRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_goods);
		DrawRecordInfo info = getItem(position);
		((ImageView) row.findViewById(R.id.goodsrowIvIcon)).setImageResource(R.drawable.oldscreens_icon_rose);
		String channel = GetMoneyActivity.alipayChannel.equals(info.getDrawChannel()) ? "支付宝"
				: GetMoneyActivity.weixinChannel.equals(info.getDrawChannel()) ? "微信" : text(info.getDrawChannel());
		((TextView) row.findViewById(R.id.goodsrowTvTitle)).setText(
				"提现" + text(info.getDrawRoseCnt()) + "朵玫瑰 = " + text(info.getDrawRmbCnt()) + "元（" + channel + "）");
		((TextView) row.findViewById(R.id.goodsrowTvDesc)).setText(text(info.getCreateTime()) + "  " + text(info.getDrawDesc()));
		TextView stateView = (TextView) row.findViewById(R.id.goodsrowTvPrice);
		if (info.getDrawStatus() == 0) {
			stateView.setText("处理中");
			stateView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_waiting));
		} else if (info.getDrawStatus() == 1) {
			stateView.setText("到账" + text(info.getGotRmbCnt()) + "元");
			stateView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_yes));
		} else {
			stateView.setText("未成功");
			stateView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_no));
		}
		return row;
	}
}
