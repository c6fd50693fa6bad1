package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** BlackListActivity's members: head, nick name, sex and charm. */
public class BlackListAdapter extends ItemListAdapter<BlackListItem> {

	public BlackListAdapter(Context context) {
		super(context);
	}

	/** Appends a page of the blacklist. */
	public void setDorsariaBlackInfList(List<BlackListItem> list) {
		SetList(list);
	}

	public void ClearDorsariaBlackInfoList() {
		Clear();
	}

	/** Drops the rows of these user names. */
	public void DeleteItem(List<String> userNames) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (userNames.contains(items.get(i).getUsername())) {
				items.remove(i);
			}
		}
	}

	/** The user names of the rows, in order. */
	public List<String> getList() {
		List<String> names = new ArrayList<String>();
		for (BlackListItem item : items) {
			names.add(item.getUsername());
		}
		return names;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlackListItem item = getItem(position);
		String sex = item.getSex() == null ? "" : item.getSex() == 1 ? "男" : "女";
		return userRow(convertView, parent, item.getHeadurl(), item.getNickName(),
				sex + (item.getCharm() == null ? "" : "  魅力" + item.getCharm()), "");
	}
}
