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
        a.binding.keyboardSpace
                .getLayoutParams().height = (int) animation.getAnimatedValue();
        // Setting the params again makes the changed height take effect.
        a.binding.keyboardSpace.setLayoutParams(a.binding.keyboardSpace.getLayoutParams());
        if ((int) animation.getAnimatedValue() == 0) {
            a.binding.emojiPanel.setVisibility(View.GONE);
            a.binding.morePanel.setVisibility(View.GONE);
        }
    }

}
