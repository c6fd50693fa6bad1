/*
 * Handles clicks on the system chat screen: action 0 closes the panel, and any other action sets
 * panel mode 0 if the current mode is 2, or mode 2 otherwise.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatSystemActivity;

public final class ChatSystemActionListener implements View.OnClickListener {
    public final int action;
    public final ChatSystemActivity activity;

    public ChatSystemActionListener(ChatSystemActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.closePanel();
                return;
            default:
                activity.switchPanel(activity.panelMode == 2 ? 0 : 2);
        }
    }
}
