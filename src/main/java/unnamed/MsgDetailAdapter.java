package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.MsgInfo;

import java.util.List;

/**
 * MessageActivity's chat rows (MsgInfo, oldest first): the signed-in user's messages on the right,
 * the other user's on the left, each with its time. When the shown window is full there may be
 * older messages: a first row without a user name then reads "load earlier messages"
 * (MessageActivity widens the window when it is tapped).
 */
public class MsgDetailAdapter extends ItemListAdapter<MsgInfo> {

	public MsgDetailAdapter(Context context) {
		super(context);
	}

	/** Shows the messages; moreVisible puts the "load earlier messages" row first. */
	public void setList(List<MsgInfo> list, boolean moreVisible) {
		items.clear();
		if (moreVisible) {
			MsgInfo more = new MsgInfo();
			more.setUserName("");
			items.add(more);
		}
		SetList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_msg_detail);
		MsgInfo info = getItem(position);
		TextView moreView = (TextView) row.findViewById(R.id.msgdetailTvMore);
		TextView timeView = (TextView) row.findViewById(R.id.msgdetailTvTime);
		View leftLayout = row.findViewById(R.id.msgdetailLlLeft);
		View rightLayout = row.findViewById(R.id.msgdetailLlRight);
		if (info.getUserName() == null || info.getUserName().equals("")) {
			moreView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.GONE);
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			return row;
		}
		moreView.setVisibility(View.GONE);
		timeView.setVisibility(View.VISIBLE);
		timeView.setText(DateUtil.GetDataTimeShowText(info.getCreateTime(), "0000-00-00 00:00:00"));
		CharSequence content;
		if (info.getMsgType() == 1) {
			content = "[图片]";
		} else if (info.getMsgType() == 2) {
			content = "[语音]";
		} else {
			content = BiaoQingRes.ParseBiaoQText(context, text(info.getContent()), 50);
		}
		boolean mine = info.getUserName().equals(BasicApplication.GetInstance().GetUserInfoMy().getUserName());
		leftLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
		rightLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
		if (mine) {
			loadHead((ImageView) row.findViewById(R.id.msgdetailIvHeadRight), info.getHeadUrl());
			((TextView) row.findViewById(R.id.msgdetailTvContentRight)).setText(content);
		} else {
			loadHead((ImageView) row.findViewById(R.id.msgdetailIvHeadLeft), info.getHeadUrl());
			((TextView) row.findViewById(R.id.msgdetailTvContentLeft)).setText(content);
		}
		return row;
	}
}
