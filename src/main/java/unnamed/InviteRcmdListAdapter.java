package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.datatype.InviteRcmdInfo;

import java.util.List;

/**
 * RecommendListActivity's recommended dates: head, nick name, age, height and city, and the
 * "invite" hint of the row (tapping the row opens InviteEditActivity).
 */
public class InviteRcmdListAdapter extends ItemListAdapter<InviteRcmdInfo> {

	public InviteRcmdListAdapter(Context context) {
		super(context);
	}

	/** Replaces the rows: the screen reloads its one page on every refresh. */
	@Override
	public void SetList(List<InviteRcmdInfo> list) {
		items.clear();
		super.SetList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_user);
		InviteRcmdInfo info = getItem(position);
		loadHead((ImageView) row.findViewById(R.id.userrowIvHead), info.getHeadUrl());
		((TextView) row.findViewById(R.id.userrowTvNickName)).setText(text(info.getNickName()));
		StringBuilder desc = new StringBuilder();
		if (info.getAge() != null) {
			desc.append(Age.valueof(info.getAge()).getDisplay()).append("  ");
		}
		if (info.getHeight() != null) {
			desc.append(Height.valueof(info.getHeight()).getDisplay()).append("  ");
		}
		desc.append(cityName(info.getCity()));
		((TextView) row.findViewById(R.id.userrowTvDesc)).setText(desc.toString().trim());
		((TextView) row.findViewById(R.id.userrowTvSign)).setText("约Ta见面");
		((TextView) row.findViewById(R.id.userrowTvTime)).setText("");
		row.findViewById(R.id.userrowIvDot).setVisibility(View.GONE);
		return row;
	}
}
