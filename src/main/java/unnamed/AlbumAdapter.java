package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumOtherActivity's picture grid. Cell 0 is the "add a picture" cell (an AlbumInfo without an
 * album id), so a grid position is one ahead of the album list that GetList returns. A private
 * picture (picRule 1) that another user has not unlocked (lockStatus 0) shows the lock; the owner
 * sees every picture, private ones marked.
 */
public class AlbumAdapter extends ItemListAdapter<AlbumInfo> {
	private final String targetUserName;
	private final AlbumInfo addCell = new AlbumInfo();

	public AlbumAdapter(Context context, String targetUserName) {
		super(context);
		this.targetUserName = targetUserName;
	}

	/** The album's pictures, without the add cell. */
	@Override
	public List<AlbumInfo> GetList() {
		return new ArrayList<AlbumInfo>(items);
	}

	@Override
	public int getCount() {
		return items.size() + 1;
	}

	@Override
	public AlbumInfo getItem(int position) {
		return position == 0 ? addCell : items.get(position - 1);
	}

	private boolean isOwner() {
		return targetUserName != null
				&& targetUserName.equals(BasicApplication.GetInstance().GetUserInfoMy().getUserName());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = rowView(convertView, parent, R.layout.oldscreens_cell_album);
		ImageView picView = (ImageView) cell.findViewById(R.id.albumcellIvPic);
		TextView markView = (TextView) cell.findViewById(R.id.albumcellTvMark);
		if (position == 0) {
			picView.setScaleType(ImageView.ScaleType.CENTER);
			picView.setImageResource(R.drawable.oldscreens_album_add);
			markView.setVisibility(View.GONE);
			return cell;
		}
		AlbumInfo info = getItem(position);
		boolean locked = info.getPicRule() == 1 && info.getLockStatus() == 0;
		if (locked && !isOwner()) {
			picView.setScaleType(ImageView.ScaleType.CENTER);
			picView.setImageResource(R.drawable.private_photo_lock);
			markView.setVisibility(View.GONE);
		} else {
			picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.LoadPic(picView, R.drawable.default_head_bg, PicUrlUtil.GetPicUrlSquare(info.getPicUrl()), 0);
			markView.setVisibility(info.getPicRule() == 1 ? View.VISIBLE : View.GONE);
		}
		return cell;
	}
}
