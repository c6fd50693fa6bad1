package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavel.sqnet.datatype.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchActivity's (and the oldest version's SearchResultActivity's) results: head, nick name,
 * age, height, city and signature.
 */
public class SearchResultAdapter extends ItemListAdapter<SearchInfo> {

	public SearchResultAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchInfo info = getItem(position);
		return userRow(convertView, parent, info.getHeadUrl(), info.getNickName(),
				describe(info.getAge(), info.getHeight(), info.getCity()), text(info.getSelfSign()));
	}

	/** Appends a page of results. */
	public void setDorsariaSearchInfoList(List<SearchInfo> list) {
		SetList(list);
	}

	/** The user names of the results, in order. */
	public List<String> getList() {
		List<String> names = new ArrayList<String>();
		for (SearchInfo info : items) {
			names.add(info.getUserName());
		}
		return names;
	}
}
