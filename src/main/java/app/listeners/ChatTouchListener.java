/*
 * Tracks vertical drags on the chat view. Moving up while the lives area is expanded and allowed
 * to toggle calls toggleLives, and lifting the finger resets the start point and calls
 * closePanel(4). Every event is consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;

/**
 * 聊天触摸监听器，处理触摸事件。
 */
public final class ChatTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;

    public ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChatActivity activity = this.activity;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // touchStartY holds the raw Y value. A negative value means no start has been
                // recorded.
                activity.touchStartY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Covers moves that arrive without a recorded ACTION_DOWN, so the comparison below
                // always has a start point.
                if (activity.touchStartY < 0.0f) {
                    activity.touchStartY = event.getRawY();
                }

                if (activity.livesExpanded && activity.canToggleLives && event.getRawY() < activity.touchStartY) {
                    activity.toggleLives();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activity.touchStartY = -1.0f;
                activity.closePanel(4);
                break;
            }
        }
        return true;
    }
}
