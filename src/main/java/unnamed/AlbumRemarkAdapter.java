package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoBigRemarkActivity's remarks, newest first: the writer's head and nick name, the time and the
 * words. insertItem and deleteItem answer how many remarks the list then holds.
 */
public class AlbumRemarkAdapter extends ItemListAdapter<UserAlbumRemark> {

	public AlbumRemarkAdapter(Context context) {
		super(context);
	}

	public List<Long> getRemarkidList() {
		List<Long> ids = new ArrayList<Long>();
		for (UserAlbumRemark remark : items) {
			ids.add(remark.getId());
		}
		return ids;
	}

	public int insertItem(UserAlbumRemark remark) {
		items.add(0, remark);
		return items.size();
	}

	public int deleteItem(List<Long> remarkids) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (remarkids.contains(items.get(i).getId())) {
				items.remove(i);
			}
		}
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserAlbumRemark remark = getItem(position);
		UserCoreInfo writer = remark.getUserCoreInfo();
		View row = userRow(convertView, parent, writer.getHeadurl(), writer.getNickName(), remark.getContent(), "");
		((TextView) row.findViewById(R.id.userrowTvTime)).setText(text(remark.getTime()));
		return row;
	}
}
