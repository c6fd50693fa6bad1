/*
 * Serves three clicks in the chat screen, chosen by the kind passed in. Kind 0 opens the user
 * detail, 1 takes a photo, and any other value switches the input mode to 1.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.common.ImagePicker;

import app.permission.PermissionUtils;
import app.ui.TipsPopup;

public final class ChatCameraClickListener implements View.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatCameraClickListener(ChatActivity activity, int kind) {
        action = kind; this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.openUserDetail();
                break;
            case 1:
                // The camera opens only when both permissions are already granted. The uri it
                // returns is kept on the activity so the captured photo can be found later.
                String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    ImagePicker picker = new ImagePicker(activity);
                    activity.cameraUri = picker.takePhoto();
                } else {
                    // Without permission, a tips popup explains the need and the request is sent
                    // with code 1008, which the permission result carries back.
                    TipsPopup tipsPopup = new TipsPopup(activity);
                    tipsPopup.setDefaultTitle();
                    tipsPopup.setContent(R.string.auth_content_camera);
                    tipsPopup.show();
                    PermissionUtils.requestPermissions(activity, "申请拍摄权限", 1008, permissions);
                }
                break;
            default:
                activity.switchInputMode(1);
        }
    }
}
