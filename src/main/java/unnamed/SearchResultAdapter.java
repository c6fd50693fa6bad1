package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.Height;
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
		View row = rowView(convertView, parent, R.layout.oldscreens_row_user);
		SearchInfo info = getItem(position);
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
		((TextView) row.findViewById(R.id.userrowTvSign)).setText(text(info.getSelfSign()));
		((TextView) row.findViewById(R.id.userrowTvTime)).setText("");
		row.findViewById(R.id.userrowIvDot).setVisibility(View.GONE);
		return row;
	}
}
