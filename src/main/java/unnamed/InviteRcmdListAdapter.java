package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
		InviteRcmdInfo info = getItem(position);
		return userRow(convertView, parent, info.getHeadUrl(), info.getNickName(),
				describe(info.getAge(), info.getHeight(), info.getCity()), "约Ta见面");
	}
}
