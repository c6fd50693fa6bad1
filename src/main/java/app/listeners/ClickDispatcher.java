/*
 * Routes clicks from several screens through one listener. The action decides how target is cast
 * and what position means: a photo index to preview, an area row to select, or a page to jump to.
 * Each branch assumes target has the matching type, so a mismatched action and target throw a
 * ClassCastException on click.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.activity.MinePointsActivity;

import app.home.LikeFragment;
import app.util2.UserProfileViews;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;

    public final Object target;

    public final int position;

    public ClickDispatcher(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                final ActivityDetailActivity.PhotoAdapter pa = (ActivityDetailActivity.PhotoAdapter) target;
                UserProfileViews.previewImages(pa.activity,
                        pa.photoUrls, position);
                break;
            case 1:
                // Selecting an area redraws the area list so the highlight follows selectedIndex.
                // It then replaces the city list's items with that area's sub-items before
                // notifying, so the cities shown always belong to the selected area.
                final LocationActivity activity = ((LocationActivity.AreaAdapter) target).activity;
                activity.selectedIndex = position;
                activity.areaAdapter.notifyDataSetChanged();
                final LocationActivity.CityAdapter cityAdapter = activity.cityAdapter;
                cityAdapter.items = activity.areas.get(position).getS();
                cityAdapter.notifyDataSetChanged();
                break;
            // Passing false jumps straight to the page without a smooth-scroll animation.
            case 2:
                ((MinePointsActivity) target)
                        .binding.pagePager.setCurrentItem(position, false);
                break;
            default:
                final LikeFragment f = (LikeFragment) target;
                // The chosen tab is stored in initialTab as well as applied to the pager.
                f.initialTab = position;
                ((ViewPager2) f.binding.c).setCurrentItem(position, false);

        }
    }
}
