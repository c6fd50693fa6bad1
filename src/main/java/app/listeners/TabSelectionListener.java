/*
 * Styles the profile tabs as the selection moves. The selected tab's text becomes bold and takes
 * the first size and the font_black_b color. The tab left behind goes back to normal weight with
 * the second size and the font_black_l color. Reselecting a tab changes nothing because its style
 * is already set.
 */
package app.listeners;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.common.AppConstants;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final CompleteProfileActivity activity;

    public TabSelectionListener(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //Nothing
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    /**
     * Only tabs with a custom view are styled, and that view must be a TextView. tabTextSizes is
     * read in sp, with index 0 for selected and index 1 for unselected.
     */
    public void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null) {
            final View v = tab.getCustomView();
            if (v != null) {
                final TextView tv = (TextView) v;
                if (isSelected) {
                    // Fake bold thickens the strokes on the paint itself, so no bold typeface is
                    // needed.
                    tv.getPaint().setFakeBoldText(true);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppConstants.tabTextSizes[0]);
                    tv.setTextColor(activity.getColor(R.color.font_black_b));
                } else {
                    tv.getPaint().setFakeBoldText(false);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppConstants.tabTextSizes[1]);
                    tv.setTextColor(activity.getColor(R.color.font_black_l));
                }
            }
        }
    }
}
