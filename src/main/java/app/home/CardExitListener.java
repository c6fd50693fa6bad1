/*
 * Listens to the right-out rotation on the top card. Its start resets the fragment's animEndCount
 * to 0, and the next end call dismisses the card as liked.
 */
package app.home;

import android.view.animation.Animation;

public final class CardExitListener implements Animation.AnimationListener {
    public final HomeFragment home;

    public CardExitListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The count is raised by one on every end call, and only a value of 0 or below lets the
        // dismissal through.
        if (this.home.animEndCount++ > 0) {
            return;
        }
        HomeFragment.dismissTopCard(this.home, true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.home.animEndCount = 0;
    }
}
