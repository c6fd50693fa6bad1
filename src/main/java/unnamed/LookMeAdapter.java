package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.LookMeData;

/**
 * LookMeActivity's visitors (local database records): head, nick name, age and city, visit time,
 * and a dot while the visit is unread.
 */
public class LookMeAdapter extends ItemListAdapter<LookMeData> {

	public LookMeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LookMeData info = getItem(position);
		View row = userRow(convertView, parent, info.getHeadUrl(), info.getNickName(),
				describe(info.getAge(), null, info.getCity()), "看过你");
		((TextView) row.findViewById(R.id.userrowTvTime))
				.setText(DateUtil.GetDataTimeShowText(info.getCreateTime(), "0000-00-00 00:00:00"));
		row.findViewById(R.id.userrowIvDot).setVisibility(info.getIsUnRead() == 1 ? View.VISIBLE : View.GONE);
		return row;
	}
}
