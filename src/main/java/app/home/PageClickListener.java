/*
 * Runs the like buttons below the card stack. Action 0 needs both the daily like limit and the VIP
 * limit, and uses rotateAnims[1]. Action 1 and any other value need only the daily like limit, and
 * use rotateAnims[0]. If its checks pass, a tap records a daily like, then animates the top card
 * and brings up the next one.
 */
package app.home;

import android.view.View;

import com.dorlavel.sqnet.common.UserFieldUtils;

/**
 * 页内点击
 */
public final class PageClickListener implements View.OnClickListener {

    public final int action;

    public final HomeFragment fragment;

    public PageClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Only acts while animEndCount is negative. AnimationCallback sets it to 0 when a
                // card animation starts, so taps during that animation are ignored.
                if (0 > fragment.animEndCount) {
                    if (UserFieldUtils.checkLikeLimit(fragment.getContext())
                            && UserFieldUtils.checkLikeVipLimit(fragment.getContext())) {
                        UserFieldUtils.recordDailyLike();
                        fragment.startTopCardAnim(fragment.rotateAnims[1]);
                        fragment.startNextCardAnim();
                    }
                }
                break;
            case 1:
            default:
                if (0 > fragment.animEndCount) {
                    if (UserFieldUtils.checkLikeLimit(fragment.getContext())) {
                        UserFieldUtils.recordDailyLike();
                        fragment.startTopCardAnim(fragment.rotateAnims[0]);
                        fragment.startNextCardAnim();
                    }
                }
        }
    }
}
