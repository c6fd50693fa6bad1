package app.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorlavel.sqnet.activity.MainMenuActivity;

/**
 * Opens the likes tab on its visitors page.
 */
public final class AccessClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        openLikePage(v, 2);
    }

    /** Switches the host menu to the likes tab and shows the given page of it. */
    public static void openLikePage(View v, int page) {
        MainMenuActivity menu = (MainMenuActivity) v.getContext();
        menu.switchTab(1);
        LikeFragment likes = (LikeFragment) menu.tabs[1];
        likes.initialTab = page;
        if (likes.binding != null) {
            ((ViewPager2) likes.binding.c).setCurrentItem(page, false);
        }
    }
}
