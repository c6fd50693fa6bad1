/*
 * Adapts an Animation listener so that only the end event reaches a PopupAnimations callback;
 * start and repeat events are ignored.
 */
package app.ui;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final PopupAnimations.AnimationEndCallback callback;

    public AnimationEndListener(PopupAnimations.AnimationEndCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null callback turns the end event into a no-op.
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
