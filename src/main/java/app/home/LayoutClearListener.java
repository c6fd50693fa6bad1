/*
 * Animator listener that clears any view Animation still set on the given LinearLayout when the
 * animator it is attached to ends.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

public final class LayoutClearListener extends AnimatorListenerAdapter {
    public final LinearLayout layout;

    public LayoutClearListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.layout.clearAnimation();
    }
}
