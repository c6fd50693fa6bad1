package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlavel.sqnet.R;

/**
 * One full-size album picture of ShowPicActivity (arguments "pic_url", "target_user_name"). An
 * empty URL is a private picture the viewer has not unlocked: it shows the lock instead.
 */
public class PicFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.oldscreens_frag_pic, container, false);
		ImageView picView = (ImageView) root.findViewById(R.id.picfragIvPic);
		TextView lockText = (TextView) root.findViewById(R.id.picfragTvLock);
		Bundle args = getArguments();
		String picUrl = args == null ? null : args.getString("pic_url");
		if (picUrl == null || picUrl.equals("")) {
			picView.setScaleType(ImageView.ScaleType.CENTER);
			picView.setImageResource(R.drawable.private_photo_lock);
			lockText.setVisibility(View.VISIBLE);
		} else {
			lockText.setVisibility(View.GONE);
			ImageLoader.LoadPic(picView, R.drawable.default_head_bg, PicUrlUtil.GetPicUrl(picUrl), 0);
		}
		return root;
	}
}
