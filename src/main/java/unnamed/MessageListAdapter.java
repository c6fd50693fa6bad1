package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.MsgMemInfo;

import java.util.List;

/**
 * MessageListActivity's conversations (MsgMemInfo rows from the local database): head, nick name,
 * last message, time and unread badge. A paid conversation (msgFeeType != 0) of a user below
 * member level 10 shows only its match rate, not the message: it is unlocked by paying.
 */
public class MessageListAdapter extends ItemListAdapter<MsgMemInfo> {

	public MessageListAdapter(Context context) {
		super(context);
	}

	/** Replaces the rows with the conversations read from the database. */
	public void SetDataList(List<MsgMemInfo> list) {
		setList(list);
	}

	/** Marks one conversation as read (its badge goes). */
	public void SetUnReadCnt(String userName) {
		for (MsgMemInfo info : items) {
			if (userName != null && userName.equals(info.getUserName())) {
				info.setUnReadCnt(0);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_msg_member);
		MsgMemInfo info = getItem(position);
		loadHead((ImageView) row.findViewById(R.id.msglstiIvHead), info.getHeadUrl());
		((TextView) row.findViewById(R.id.msglstiTvNickName)).setText(text(info.getNickName()));
		((TextView) row.findViewById(R.id.msglstiTvTime))
				.setText(DateUtil.GetDataTimeShowText(info.getLastCreateTime(), "0000-00-00 00:00:00"));
		TextView contentView = (TextView) row.findViewById(R.id.msglstiTvContent);
		int serverType = BasicApplication.GetInstance().GetUserInfoMy().getServerType();
		if (info.getMsgFeeType() != 0 && serverType < 10) {
			contentView.setText("匹配度" + info.getMatching() + "%，解锁后查看消息");
		} else if (info.getLastMsgType() == 1) {
			contentView.setText("[图片]");
		} else if (info.getLastMsgType() == 2) {
			contentView.setText("[语音]");
		} else {
			contentView.setText(BiaoQingRes.ParseBiaoQText(context, text(info.getLastContent()), 50));
		}
		TextView countView = (TextView) row.findViewById(R.id.msglstiTvMsgCount);
		int unread = info.getUnReadCnt();
		if (unread > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(unread > 99 ? "99" : String.valueOf(unread));
		} else {
			countView.setVisibility(View.GONE);
		}
		return row;
	}
}
