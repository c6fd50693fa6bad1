package app.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the real-name card of the messages tab once its slide-out ends.
 */
public final class AuthHideAnimationListener implements Animation.AnimationListener {
    public final MessageFragment fragment;

    public AuthHideAnimationListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view may be gone by the time the animation ends.
        if (fragment.binding != null) {
            fragment.binding.viewAuthReal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
