/*
 * Animator listener that, when it ends, clears the view Animation on the fragment's nextCard root.
 * It reads nextCard at that moment, so that field must already be set.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TopCardClearListener extends AnimatorListenerAdapter {
    public final HomeFragment home;

    public TopCardClearListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.home.nextCard.rootLayout.clearAnimation();
    }
}
