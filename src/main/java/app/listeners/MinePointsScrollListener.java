/*
 * Switches the title bar between transparent and white as the page scrolls past the header.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MinePointsActivity;

public final class MinePointsScrollListener implements View.OnScrollChangeListener {
    public final MinePointsActivity activity;

    public MinePointsScrollListener(MinePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int y = activity.binding.header.getTop() + activity.binding.header.getMeasuredHeight();
        // The bar turns white once the header's bottom edge scrolls up under it. With header top
        // 0, height 600 and bar height 100, the threshold is 500, so scrollY 501 is white.
        boolean active = scrollY > y - activity.binding.titleBar.getMeasuredHeight();
        activity.binding.titleBar.setBackgroundResource(active ? R.color.white : R.color.transparent);
    }
}
