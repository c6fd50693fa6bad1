package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavel.sqnet.datatype.SearchInfo;

/**
 * SearchActivity's results: head, nick name, age, height, city and signature.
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
}
