/*
 * Turns the select arrow to each animated value, in degrees.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;

public final class UserRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActivityUsersActivity activity;

    public UserRotationListener(ActivityUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value must be an Integer, as from an ofInt animator; a Float value would fail the
        // cast.
        activity.binding.selectArrow.setRotation((int) animation.getAnimatedValue());
    }
}
