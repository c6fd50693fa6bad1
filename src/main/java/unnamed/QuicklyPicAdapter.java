package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.QuicklyPicData;

/**
 * The chat emoji panel: every BiaoQingRes face, one picture a cell; getItem gives the face whose
 * key MessageActivity inserts into the text.
 */
public class QuicklyPicAdapter extends ItemListAdapter<QuicklyPicData> {

	public QuicklyPicAdapter(Context context) {
		super(context);
		SetList(BiaoQingRes.GetList());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = context.getResources().getDimensionPixelSize(R.dimen.oldscreens_face_size);
		view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Integer res = getItem(position).getResID();
		if (res != null) {
			view.setImageResource(res);
		} else {
			view.setImageDrawable(null);
		}
		return view;
	}
}
