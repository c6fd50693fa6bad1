package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.InviteInfo;

/**
 * InviteListActivity's received invites: the inviter's head and nick name, the invite time, its
 * state (0 waiting, 1 accepted, 2 declined), and once accepted its text and place (as
 * InviteDetailActivity shows them).
 */
public class InviteListAdapter extends ItemListAdapter<InviteInfo> {

	public InviteListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_invite);
		InviteInfo info = getItem(position);
		loadHead((ImageView) row.findViewById(R.id.invrowIvHead), info.getHeadUrl());
		((TextView) row.findViewById(R.id.invrowTvNickName)).setText(text(info.getNickName()));
		boolean accepted = info.getInviteStatus() == 1;
		((TextView) row.findViewById(R.id.invrowTvContent)).setText(accepted ? text(info.getContent()) : "");
		((TextView) row.findViewById(R.id.invrowTvTimeSpace))
				.setText(text(info.getInviteTime()) + (accepted ? "  " + text(info.getInviteSpace()) : ""));
		TextView statusView = (TextView) row.findViewById(R.id.invrowTvStatus);
		switch (info.getInviteStatus()) {
		case 0:
			statusView.setText("待回复");
			statusView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_waiting));
			break;
		case 1:
			statusView.setText("已接受");
			statusView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_yes));
			break;
		case 2:
			statusView.setText("已拒绝");
			statusView.setTextColor(context.getResources().getColor(R.color.oldscreens_state_no));
			break;
		default:
			statusView.setText("");
			break;
		}
		return row;
	}
}
