/*
 * Sets the chat bottom panel's height on every ValueAnimator frame. On the final frame it shows
 * divFaces only for mode 2 and divPlus only for mode 3, hiding both for any other mode.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavel.sqnet.activity.ChatActivity;

/**
 * 高度动画监听器，更新底部面板高度。
 */
public final class ChatHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChatActivity activity; public final int targetHeight; public final int mode;

    public ChatHeightAnimatorListener(ChatActivity activity, int targetHeight, int mode) {
        this.activity = activity; this.targetHeight = targetHeight; this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ChatActivity activity = this.activity;
        ViewGroup.LayoutParams layoutParams = activity.binding.divActives.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();

        int target = this.targetHeight;
        // On the final frame, a target below the keyboard height is raised to keyboardHeight; for
        // example, target 300 with keyboard 800 ends at 800.
        if (target == (Integer) animation.getAnimatedValue() && target < activity.keyboardHeight) {
            activity.binding.divActives.getLayoutParams().height = activity.keyboardHeight;
        }

        // Passing the params back through setLayoutParams is what applies the new height; changing
        // the field alone does not lay the view out again.
        activity.binding.divActives.setLayoutParams(activity.binding.divActives.getLayoutParams());

        if (((Integer) animation.getAnimatedValue()).intValue() == target) {
            activity.binding.divFaces.setVisibility(this.mode == 2 ? View.VISIBLE : View.GONE);
            activity.binding.divPlus.setVisibility(this.mode == 3 ? View.VISIBLE : View.GONE);
        }
    }
}
