package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.basic.BasicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoBigActivity's gallery: the pictures over and over (position % size), so that it can be
 * swiped both ways from the middle, where it starts. Each item is tagged with the picture's
 * address and holds the picture (tag "100") and, while it loads, a progress bar (tag "200").
 */
public class PhotoBigAdapter extends BaseAdapter {

	/** How many times the pictures stand in a row; even, so the middle is the first picture. */
	private static final int ROUNDS = 1000;

	private final BasicActivity activity;
	private List<AlbumItem> items = new ArrayList<AlbumItem>();

	public PhotoBigAdapter(Context context) {
		this.activity = (BasicActivity) context;
	}

	public void setList(List<AlbumItem> albums) {
		items = albums == null ? new ArrayList<AlbumItem>() : albums;
	}

	@Override
	public int getCount() {
		return items.size() * ROUNDS;
	}

	@Override
	public AlbumItem getItem(int position) {
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String url = getItem(position).getResource();
		RelativeLayout item = new RelativeLayout(activity);
		item.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		item.setTag(url);
		ImageView picture = new ImageView(activity);
		picture.setTag("100");
		picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
		item.addView(picture, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		ProgressBar loading = new ProgressBar(activity);
		loading.setTag("200");
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		item.addView(loading, center);
		if (url != null && url.length() > 0 && activity.AysLoadImage(picture,
				((BasicApplication) activity.getApplication()).getCatchPath(false) + ".DorsariaImg/phtoimgpath/", url)) {
			loading.setVisibility(View.GONE);
		}
		return item;
	}
}
