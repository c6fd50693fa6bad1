/*
 * Animates the height of the chat's lower panel. Once the height reaches 0 it hides both the faces
 * and plus panels inside it, so they stay hidden after the animation ends.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;

public final class ChatAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChatActivity activity;

    public ChatAnimationListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.binding.divActives
                .getLayoutParams().height = (int) animation.getAnimatedValue();
        activity.binding.divActives.setLayoutParams(activity.binding.divActives.getLayoutParams());
        // Only the frame at exactly 0 hides them; intermediate heights leave their visibility as
        // it was.
        if ((int) animation.getAnimatedValue() == 0) {
            activity.binding.divFaces.setVisibility(View.GONE);
            activity.binding.divPlus.setVisibility(View.GONE);
        }
    }

}
