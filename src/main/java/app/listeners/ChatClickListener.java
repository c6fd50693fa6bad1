/*
 * Serves several chat-screen buttons with one click listener, and the mode fixed at construction
 * picks the action. Mode 0 closes the screen, 1 closes panel 1, 2 toggles the input mode, and any
 * other value opens the user detail.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {

    public final int mode;

    public final ChatActivity activity;

    public ChatClickListener(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.closePanel(1);
                break;
            case 2:
                // Pressing again while panel 2 is showing switches back to mode 0, so the same
                // button both opens and closes it.
                activity.switchInputMode(activity.currentPanel == 2 ?
                        0 : 2);
                break;
            default:
                activity.openUserDetail();
        }
    }
}
