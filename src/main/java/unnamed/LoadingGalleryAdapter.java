package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro gallery's pages. The three pictures repeat over a long run of positions so the gallery
 * can be swiped endlessly both ways; position % 3 is the page (LoadingActivity starts in the middle).
 */
public class LoadingGalleryAdapter extends BaseAdapter {
	private static final int REPEAT = 10000;
	private final Context context;
	private final List<Integer> pictures = new ArrayList<Integer>();

	public LoadingGalleryAdapter(Context context) {
		this.context = context;
	}

	/** Fills the three intro pictures. */
	public void setList() {
		pictures.clear();
		pictures.add(R.drawable.oldscreens_loading_page_1);
		pictures.add(R.drawable.oldscreens_loading_page_2);
		pictures.add(R.drawable.oldscreens_loading_page_3);
	}

	@Override
	public int getCount() {
		return pictures.size() * REPEAT;
	}

	@Override
	public Integer getItem(int position) {
		return pictures.get(position % pictures.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageResource(getItem(position));
		return view;
	}
}
