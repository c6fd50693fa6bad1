/*
 * Styles the custom tab views of a TabLayout owned by a LikeFragment whenever the selection
 * changes. A selected tab gets the first size in AppConstants.tabTextSizes, the font_black_b color
 * and the rect_back_pink_12 indicator. An unselected tab gets the second size, the font_black_l
 * color and a transparent indicator.
 */
package app.home;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.AppConstants;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final LikeFragment owner;

    public TabSelectionListener(LikeFragment likeFragment) {
        this.owner = likeFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        // onTabSelected styles the tab as selected and onTabUnselected as unselected; reselect does nothing.
        updateTabStyle(tabItem, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {
        updateTabStyle(tabItem, false);
    }

    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // A null tab, or a tab without a custom view, is skipped. The custom view must contain
        // both tab_content and tab_indicator.
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tabContent = (TextView) customView.findViewById(R.id.tab_content);
        // Index 0 holds the selected size and index 1 the unselected one.
        int size = AppConstants.tabTextSizes[isSelected ? 0 : 1];
        // The size is applied in sp, so it scales with the user's font setting.
        tabContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        Fragment fragment = this.owner;
        // The color is resolved with the owner's theme, so the owner fragment must be attached to
        // a context when tabs change.
        tabContent.setTextColor(fragment.getResources().getColor(isSelected ? R.color.font_black_b : R.color.font_black_l, fragment.requireContext().getTheme()));
        tab.getCustomView().findViewById(R.id.tab_indicator)
.setBackgroundResource(isSelected ? R.drawable.rect_back_pink_12 : R.color.transparent);
    }
}
