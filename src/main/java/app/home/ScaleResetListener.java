/*
 * Handles the end of the scale animation on the next card. It sets nextCard's root scale back to 1
 * on both axes, undoing the 0.92 from showNextCard, and clears the animation. It reads nextCard
 * when the animation ends.
 */
package app.home;

import android.view.animation.Animation;

public final class ScaleResetListener implements Animation.AnimationListener {
    public final HomeFragment home;

    public ScaleResetListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        HomeFragment homeFragment = this.home;
        homeFragment.nextCard.rootLayout.setScaleX(1.0f);
        homeFragment.nextCard.rootLayout.setScaleY(1.0f);
        homeFragment.nextCard.rootLayout.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
