package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;

/**
 * Drives the keyboard space height from an animator whose values must be Integers. Reaching 0
 * hides both the emoji and more panels.
 */
public final class ChatAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChatActivity activity;

    public ChatAnimationListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final ChatActivity a = activity;
        a.binding.divActives
                .getLayoutParams().height = (int) animation.getAnimatedValue();
        // Setting the params again makes the changed height take effect.
        a.binding.divActives.setLayoutParams(a.binding.divActives.getLayoutParams());
        if ((int) animation.getAnimatedValue() == 0) {
            a.binding.divFaces.setVisibility(View.GONE);
            a.binding.divPlus.setVisibility(View.GONE);
        }
    }

}
