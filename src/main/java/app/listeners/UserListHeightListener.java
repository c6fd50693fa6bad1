/*
 * Applies each animated value as the height of the select panel, in pixels.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;

public final class UserListHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActivityUsersActivity activity;

    public UserListHeightListener(ActivityUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as produced by ValueAnimator.ofInt. requestLayout
        // is needed because changing the params field alone does not trigger a new layout.
        activity.binding.selectDiv.getLayoutParams().height = (int) animation.getAnimatedValue();
        activity.binding.selectDiv.requestLayout();
    }
}
