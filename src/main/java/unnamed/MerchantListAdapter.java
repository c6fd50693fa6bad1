package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** MerchantActivity's places to meet: name, and address with the distance. */
public class MerchantListAdapter extends ItemListAdapter<BusinessInfo> {

	public MerchantListAdapter(Context context) {
		super(context);
	}

	/** Appends a page of places. */
	public void setFoodMerchantInfoList(List<BusinessInfo> list) {
		SetList(list);
	}

	public void clear() {
		Clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, android.R.layout.simple_list_item_2);
		BusinessInfo info = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(info.getName());
		((TextView) row.findViewById(android.R.id.text2)).setText(text(info.getAddress())
				+ (info.getDistance() == null ? "" : "  " + info.getDistance() + "m"));
		return row;
	}
}
