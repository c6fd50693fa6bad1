/*
 * Routes a chat screen click by its action: 0 asks the activity to close the panel with code 7,
 * and any other value switches the input mode to 0.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;

/**
 * 聊天页的点击事件监听器。
 * <p>与 {@link ChatClickListener} 一样，
 * 通过 {@code action} 参数区分具体操作。</p>
 */
public final class ChatClickListener2 implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 is treated on its own, and all other values take the default
     * branch.
     */
    public final int action;
    public final ChatActivity activity;

    public ChatClickListener2(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                activity.closePanel(7);
                break;
            }
            default: {
                activity.switchInputMode(0);
                break;
            }
        }
    }
}
