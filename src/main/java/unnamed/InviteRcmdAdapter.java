package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InviteRcmdListActivity;
import com.dorlavel.sqnet.datatype.InviteRcmdInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * InviteRcmdListActivity's recommended users, each with a choose mark. Every user of a new list
 * starts chosen; tapping the mark takes a user out of (or back into) the bulk invite, and the
 * screen's row of chosen heads (its chosenAdapter) and its "约会(n)" label follow.
 */
public class InviteRcmdAdapter extends ItemListAdapter<InviteRcmdInfo> {
	private final Set<String> chosen = new HashSet<String>();

	public InviteRcmdAdapter(Context context) {
		super(context);
	}

	/** Shows a new list, every user chosen. */
	@Override
	public void setList(List<InviteRcmdInfo> list) {
		chosen.clear();
		super.setList(list);
		for (InviteRcmdInfo info : items) {
			chosen.add(info.getUserName());
		}
	}

	/** The chosen users, in list order. */
	public List<InviteRcmdInfo> getListForChoosed() {
		List<InviteRcmdInfo> list = new ArrayList<InviteRcmdInfo>();
		for (InviteRcmdInfo info : items) {
			if (chosen.contains(info.getUserName())) {
				list.add(info);
			}
		}
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_rcmd);
		final InviteRcmdInfo info = getItem(position);
		loadHead((ImageView) row.findViewById(R.id.irliIvHead), info.getHeadUrl());
		((TextView) row.findViewById(R.id.irliTvNickName)).setText(text(info.getNickName()));
		((TextView) row.findViewById(R.id.irliTvDesc)).setText(describe(info.getAge(), info.getHeight(), info.getCity()));
		ImageView chooseView = (ImageView) row.findViewById(R.id.irliIvChoose);
		chooseView.setImageResource(chosen.contains(info.getUserName()) ? R.drawable.irli_choose : R.drawable.irli_choose_not);
		chooseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!chosen.remove(info.getUserName())) {
					chosen.add(info.getUserName());
				}
				notifyDataSetChanged();
				if (context instanceof InviteRcmdListActivity) {
					RcmdChosenAdapter chosenAdapter = ((InviteRcmdListActivity) context).chosenAdapter;
					if (chosenAdapter != null) {
						chosenAdapter.setList(getListForChoosed());
						chosenAdapter.notifyDataSetChanged();
						((InviteRcmdListActivity) context).submitText.setText("约会(" + (chosenAdapter.getCount() - 1) + ")");
					}
				}
			}
		});
		return row;
	}
}
