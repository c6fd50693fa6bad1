/*
 * Handles clicks on the chat screen, with the behaviour chosen by action: 0 opens the image picker
 * once storage read permission is held, 1 switches the input mode to 0, and any other value
 * toggles lives.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.common.ImagePicker;

import app.ui.TipsPopup;

import app.permission.PermissionUtils;

public final class ChatActionListener implements View.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatActionListener(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                String[] authArr = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // Without the permission, a tips popup explains why it is needed and a request is
                // made under code 1009; the picker is not opened on this click.
                if (PermissionUtils.hasPermissions(activity, authArr)) {
                    new ImagePicker(activity).pickImage();
                } else {
                    TipsPopup popup = new TipsPopup(activity);
                    popup.setDefaultTitle();
                    popup.setContent(R.string.auth_content_album);
                    popup.show();
                    PermissionUtils.requestPermissions(activity, "\u7533\u8bf7\u76f8\u518c\u8bfb\u53d6\u6743\u9650", 1009, authArr);
                }
                return;
            }
            case 1:
                activity.switchInputMode(0);
                return;
            default:
                activity.toggleLives();
        }
    }
}
