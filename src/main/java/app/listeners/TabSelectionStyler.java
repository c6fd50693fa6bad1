/*
 * Styles tabs that have a custom view whenever the selection changes. The selected tab's text
 * turns bold and its indicator gets the pink background, while the tab being left loses both. A
 * null tab, or one without a custom view, is skipped.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.R;

public final class TabSelectionStyler implements TabLayout.OnTabSelectedListener {
    public void styleTab(TabLayout.Tab tab, boolean selected) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                // The custom view must contain both tab_content and tab_indicator, or the calls
                // below fail on null.
                TextView textView = customView.findViewById(R.id.tab_content);
                textView.getPaint().setFakeBoldText(selected);
                View indicator = tab.getCustomView().findViewById(R.id.tab_indicator);
                indicator.setBackgroundResource(selected ? R.drawable.rect_back_pink_12 : R.color.transparent);
            }
        }
    }
    /**
     * Reselecting a tab leaves its styling as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    // tab selected
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        styleTab(tab, true);
    }

    // tab unselected
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        styleTab(tab, false);
    }
}
