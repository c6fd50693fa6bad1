package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.InviteRcmdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * InviteRcmdListActivity's row of chosen heads. After the chosen users comes one empty slot (so
 * the count is the chosen number plus one, which the screen's "约会(n)" text relies on).
 */
public class RcmdChosenAdapter extends ItemListAdapter<InviteRcmdInfo> {

	public RcmdChosenAdapter(Context context) {
		super(context);
	}

	/** Shows the chosen users followed by the empty slot. */
	@Override
	public void setList(List<InviteRcmdInfo> list) {
		super.setList(list);
		items.add(new InviteRcmdInfo());
	}

	/** The user names of the chosen users (the empty slot has none). */
	public List<String> getListForUserName() {
		List<String> names = new ArrayList<String>();
		for (InviteRcmdInfo info : items) {
			if (info.getUserName() != null && !info.getUserName().equals("")) {
				names.add(info.getUserName());
			}
		}
		return names;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = context.getResources().getDimensionPixelSize(R.dimen.oldscreens_chosen_head_size);
		view.setLayoutParams(new Gallery.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		InviteRcmdInfo info = getItem(position);
		if (info.getUserName() == null) {
			view.setImageResource(R.drawable.oldscreens_chosen_empty);
		} else {
			loadHead(view, info.getHeadUrl());
		}
		return view;
	}
}
