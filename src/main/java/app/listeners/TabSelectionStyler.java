package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.R;

public final class TabSelectionStyler implements TabLayout.d_2 {
    /**
     * Tabs without a custom view are left alone; a custom view must contain tab_content and
     * tab_indicator, or findViewById yields null and the calls throw.
     */
    public void styleTab(TabLayout.g_2 tab, boolean selected) {
        if (tab != null) {
            View customView = tab.e;
            if (customView != null) {
                TextView textView = customView.findViewById(R.id.tab_content);
                textView.getPaint().setFakeBoldText(selected);
                View indicator = tab.e.findViewById(R.id.tab_indicator);
                indicator.setBackgroundResource(selected ? R.drawable.rect_back_pink_12 : R.color.transparent);
            }
        }
    }
    @Override
    public void a() { }

    // tab selected
    @Override
    public void b(TabLayout.g_2 tab) {
        styleTab(tab, true);
    }

    // tab unselected
    @Override
    public void c(TabLayout.g_2 tab) {
        styleTab(tab, false);
    }
}
