/*
 * Drives the height of the bottom panel from a running ValueAnimator, one frame at a time. Once
 * the height reaches exactly 0, it hides the faces and plus sections so that a collapsed panel
 * shows nothing. This listener never makes those sections visible again.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorlavel.sqnet.activity.ChatSystemActivity;

/**
 * 聊天系统页的动画监听器。
 * <p>在 {@link android.animation.ValueAnimator} 执行期间
 * 动态更新底部面板的高度。</p>
 */
public final class ChatSystemAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChatSystemActivity activity;

    public ChatSystemAnimListener(ChatSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 更新面板高度，高度为 0 时隐藏面板内容
        activity.binding.divActives.getLayoutParams().height = (int) animation.getAnimatedValue();
        activity.binding.divActives.setLayoutParams(activity.binding.divActives.getLayoutParams());
        // Only an exact 0 hides the sections; frames at any other height leave their visibility as
        // it is.
        if ((int) animation.getAnimatedValue() == 0) {
            activity.binding.divFaces.setVisibility(View.GONE);
            activity.binding.divPlus.setVisibility(View.GONE);
        }
    }
}
