package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-in / slide-out animations of the bottom popups (PhotoStylesDialog, PayDialogFragment).
 */
public final class PopupAnimations {

    public static final long DURATION = 250L;

    /** Called when a dismiss animation has ended. */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /** Slides the popup content up from below its own bottom edge. */
    public static void show(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Slides the popup content down out of sight, then runs callback. */
    public static void dismiss(View view, AnimationEndCallback callback) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener(callback));
        view.startAnimation(animation);
    }
}
