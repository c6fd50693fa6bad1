package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** PhotoBigLikeActivity's members who like the picture: head, nick name, age, height and city. */
public class AlbumLikeAdapter extends ItemListAdapter<UserCoreInfo> {

	public AlbumLikeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCoreInfo info = getItem(position);
		return userRow(convertView, parent, info.getHeadurl(), info.getNickName(),
				describe(info.getAge(), info.getHeight(), info.getCity()), "喜欢了这张照片");
	}
}
