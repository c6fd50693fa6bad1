package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of MyVideoActivity: each video's first frame (tagged with its address, so the screen
 * shows it when loaded) and its words, then one more cell that adds a video. The frame takes
 * scale of the column's width (four columns), with columns x thumbSize dp of room around it.
 */
public class VideoGridAdapter extends BaseAdapter {

    private final BasicActivity activity;
    private final int columns;
    private final int thumbSize;
    private final float scale;
    private List<UserVcr> videos = new ArrayList<UserVcr>();

    public VideoGridAdapter(Context context, int columns, int thumbSize, float scale) {
        this.activity = (BasicActivity) context;
        this.columns = columns;
        this.thumbSize = thumbSize;
        this.scale = scale;
    }

    public List<UserVcr> getList() {
        return videos;
    }

    public void setList(List<UserVcr> videos) {
        this.videos = videos == null ? new ArrayList<UserVcr>() : videos;
    }

    /** Adds a saved video before the add cell (MyVideoActivity passes no picture path: "" ). */
    public void AddListItem(UserVcr video, String picPath) {
        videos.add(video);
    }

    public void DelListItem(int position) {
        videos.remove(position);
    }

    @Override
    public int getCount() {
        return videos.size() + 1;
    }

    @Override
    public UserVcr getItem(int position) {
        return position < videos.size() ? videos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding((int) (columns * 4 * dp), (int) (thumbSize * 4 * dp), (int) (columns * 4 * dp), (int) (thumbSize * 4 * dp));
        int side = parent.getWidth() > 0 ? (int) (parent.getWidth() / 4 * scale) - (int) (columns * 8 * dp) : (int) (72 * dp);
        ImageView picture = new ImageView(activity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(picture, new LinearLayout.LayoutParams(side, side));
        TextView words = new TextView(activity);
        words.setTextSize(13);
        words.setSingleLine(true);
        words.setEllipsize(TextUtils.TruncateAt.END);
        words.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(words, new LinearLayout.LayoutParams(side, LinearLayout.LayoutParams.WRAP_CONTENT));
        UserVcr video = getItem(position);
        if (video == null) {
            picture.setImageResource(R.drawable.oldscreens_album_add);
            words.setText("添加视频");
            return item;
        }
        // the words, or else the day it was saved
        words.setText(video.getMemo() == null || video.getMemo().length() == 0 ? video.getCreatetime().split(" ")[0] : video.getMemo());
        String url = video.getPic();
        picture.setTag(url);
        if (url == null || url.length() == 0 || !activity.AysLoadImage(picture,
                ((BasicApplication) activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/", url)) {
            picture.setImageResource(R.drawable.oldscreens_placeholder);
        }
        return item;
    }
}
