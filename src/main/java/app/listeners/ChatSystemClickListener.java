/*
 * One class serves several ChatSystemActivity buttons, with each instance fixed to one action by
 * the type given at construction. The album action is gated on storage read permission, so a tap
 * either opens the picker at once or only starts the permission flow.
 */
package app.listeners;

import android.view.View;

import app.permission.PermissionUtils;
import app.ui.TipsPopup;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.common.ImagePicker;

/**
 * 点击事件
 *
 */
public final class ChatSystemClickListener implements View.OnClickListener {
	/**
	 * type 0 closes the screen, 1 picks an album image, and any other value calls
	 * switchPanel(0).
	 */
	public final int type;
	public final ChatSystemActivity activity;

	public ChatSystemClickListener(ChatSystemActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(type){
			case 0:
				int code = ChatSystemActivity.NONE;
				activity.finish();
				break;
			case 1:
				code = ChatSystemActivity.NONE;
				activity.getClass();
				String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
				// With READ_EXTERNAL_STORAGE already granted, the picker opens at once. Otherwise
				// the user sees a tips popup about album access, and the system request is made
				// with request code 1009. The picker does not open on that tap.
				if (PermissionUtils.hasPermissions(activity, permissions)) {
					(new ImagePicker(activity)).pickImage();
				} else {
					// The popup is shown before the permission request so the explanation appears
					// alongside the system dialog.
					TipsPopup popup = new TipsPopup(activity);
					popup.setDefaultTitle();
					popup.setContent(R.string.auth_content_album);
					popup.show();
					PermissionUtils.requestPermissions(activity, "申请相册读取权限", 1009, permissions);
				}
				break;
			default:
				code = ChatSystemActivity.NONE;
				activity.switchPanel(0);
				break;
		}

	}
}
