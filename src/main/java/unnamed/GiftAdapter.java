package unnamed;

import android.content.Context;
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
 * The gift grid of PresentPageActivity: each gift's picture (tagged with its address, so the
 * screen shows it when loaded), name and price. The picture takes itemScale of the column's
 * width, with itemWidth x itemHeight dp of room around it.
 */
public class GiftAdapter extends BaseAdapter {

    private final BasicActivity activity;
    private final int itemWidth;
    private final int itemHeight;
    private final float itemScale;
    private List<Gift> gifts = new ArrayList<Gift>();

    public GiftAdapter(Context context, int itemWidth, int itemHeight, float itemScale) {
        this.activity = (BasicActivity) context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemScale = itemScale;
    }

    public void setList(List<Gift> gifts) {
        this.gifts = gifts == null ? new ArrayList<Gift>() : gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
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
        item.setPadding((int) (itemWidth * 4 * dp), (int) (itemHeight * 4 * dp), (int) (itemWidth * 4 * dp), (int) (itemHeight * 4 * dp));
        int side = parent.getWidth() > 0 ? (int) (parent.getWidth() / 2 * itemScale) : (int) (80 * dp);
        ImageView picture = new ImageView(activity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(picture, new LinearLayout.LayoutParams(side, side));
        Gift gift = gifts.get(position);
        TextView name = new TextView(activity);
        name.setText(gift.getName());
        name.setTextSize(15);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(name);
        TextView price = new TextView(activity);
        price.setText(gift.getUcoin() + "U币  魅力+" + gift.getCharm());
        price.setTextSize(13);
        price.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(price);
        String url = gift.getUrl();
        picture.setTag(url);
        if (url == null || url.length() == 0 || !activity.AysLoadImage(picture,
                ((BasicApplication) activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/", url)) {
            picture.setImageResource(R.drawable.default_head);
        }
        return item;
    }
}
