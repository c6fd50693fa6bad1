/*
 * Dismisses the top card once per run of its animation: onAnimationStart resets the fragment's
 * shared animEndCount, and only the first onAnimationEnd after that calls dismissTopCard; later
 * end callbacks return early.
 */
package app.home;

import android.view.animation.Animation;

public final class AnimationCallback implements Animation.AnimationListener {

    public final HomeFragment fragment;

    public AnimationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animEndCount = 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (1 < ++fragment.animEndCount) { // 动画结束时，int自增1保证根布局只被调用一次，大于的不需要处理
            return;
        }
        HomeFragment.dismissTopCard(fragment, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
