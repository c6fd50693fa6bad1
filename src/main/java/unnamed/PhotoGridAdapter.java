package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PersonalInfoPhotoAlbumActivity's album grid: the pictures (each tagged with its address, so the
 * screen shows it when loaded) and, last, the add tile, an AlbumItem without an id that getList
 * keeps at the end. Cells are square, one column of the grid wide; the screen's column values
 * were its sizes for the fixed widths of its time, which the grid's own columns replace here.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final BasicActivity activity;
	private final AlbumItem addTile = new AlbumItem();
	private List<AlbumItem> items = new ArrayList<AlbumItem>();

	public PhotoGridAdapter(Context context, int columnCount, int itemSize, float scale) {
		this.activity = (BasicActivity) context;
		items.add(addTile);
	}

	/** The pictures and the add tile after them. */
	public List<AlbumItem> getList() {
		return items;
	}

	public void setList(List<AlbumItem> albums) {
		items = new ArrayList<AlbumItem>();
		if (albums != null) {
			items.addAll(albums);
		}
		items.add(addTile);
	}

	/** The picture just uploaded, with the name given to it, before the add tile. */
	public void AddListItem(AlbumUpdateResponse uploaded, String picName) {
		AlbumItem item = new AlbumItem();
		item.setId(uploaded.getId());
		item.setResource(uploaded.getResource());
		item.setCreatetime(uploaded.getCreatetime());
		item.setPicName(picName);
		item.setLikeCnt(0);
		item.setRemarkCnt(0);
		items.add(items.size() - 1, item);
	}

	public void DelListItem(int position) {
		items.remove(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AlbumItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridView grid = (GridView) parent;
		int columns = grid.getNumColumns();
		int side = grid.getWidth() > 0 && columns > 0 ? (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()
				- (columns - 1) * grid.getHorizontalSpacing()) / columns : activity.getResources().getDimensionPixelSize(R.dimen.dp65);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(side, side);
		AlbumItem item = items.get(position);
		if (item == addTile) {
			TextView add = new TextView(activity);
			add.setLayoutParams(params);
			add.setGravity(Gravity.CENTER);
			add.setBackgroundResource(R.drawable.oldscreens_album_add);
			add.setTextSize(15);
			add.setText("＋ 上传");
			return add;
		}
		ImageView picture = new ImageView(activity);
		picture.setLayoutParams(params);
		picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String url = item.getResource();
		picture.setTag(url);
		if (url == null || url.length() == 0 || !activity.AysLoadImage(picture,
				((BasicApplication) activity.getApplication()).getCatchPath(false) + ".DorsariaImg/phtoimgpath/", url)) {
			picture.setImageResource(R.drawable.default_head);
		}
		return picture;
	}
}
