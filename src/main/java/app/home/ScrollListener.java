/*
 * Shows the fragment's loading indicator while a profile card scrolls, and hides it once the view
 * is within 175 dp of the bottom of cardDivMain.
 */
package app.home;

import android.view.View;

import app.databinding.ProfileCardBinding;
import app.display.DisplayUtils;

/**
 * 根据滚动位置切换显示
 */
public final class ScrollListener implements View.OnScrollChangeListener {

    public final HomeFragment fragment;

    public final ProfileCardBinding binding;

    public ScrollListener(HomeFragment fragment, ProfileCardBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: with content 3000 px, view 2000 px and 175 dp equal to 525 px, the limit is
        // 475, so loading shows while scrollY is below 475.
        fragment.setLoadingVisible(scrollY < binding.cardDivMain.getMeasuredHeight() - v.getMeasuredHeight() - DisplayUtils.dp2px(175));
    }
}
