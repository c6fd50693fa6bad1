/*
 * Animates the chat screen's bottom panel height one frame at a time from a ValueAnimator of
 * Integer values. On the final frame it shows the sub-panel chosen by mode.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorlavel.sqnet.activity.ChatSystemActivity;

public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChatSystemActivity activity;
    public final int targetHeight;
    /**
     * 2 shows divFaces, 3 shows divPlus, and any other value hides both.
     */
    public final int mode;

    public HeightAnimationListener(ChatSystemActivity activity, int targetHeight, int mode) {
        this.activity = activity;
        this.targetHeight = targetHeight;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChatSystemActivity host = this.activity;
        // The animated value must be an Integer, or the cast throws.
        host.binding.divActives.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        int intValue = (Integer) animation.getAnimatedValue();
        int target = this.targetHeight;
        // The panel is never left lower than the stored panel height
        if (target == intValue && target < host.panelHeight) {
            host.binding.divActives.getLayoutParams().height = host.panelHeight;
        }
        View view = host.binding.divActives;
        // Setting the same params object again is what applies the new height; changing the field
        // alone does not trigger a relayout.
        view.setLayoutParams(view.getLayoutParams());
        if (((Integer) animation.getAnimatedValue()).intValue() == target) {
            View extra = host.binding.divFaces;
            int panelMode = this.mode;
            // Visibility is switched only once the animation reaches its target, so the sub-panels
            // do not change during intermediate frames.
            extra.setVisibility(panelMode == 2 ? View.VISIBLE : View.GONE);
            host.binding.divPlus.setVisibility(panelMode != 3 ? View.GONE : View.VISIBLE);
        }
    }
}
