/*
 * Type 0 opens the web page titled label_set_private. Any other type logs out: it clears the
 * session ID to an empty string, the user info and the census in GlobalData. It asks an open
 * MainMenuActivity to refresh, then either goes to EnterActivity and closes settings or starts
 * one-key login.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.login.LoginManager;
import app.util2.UserProfileViews;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.common.GlobalData;

import java.util.ArrayList;

public final class SettingLogoutClickListener implements View.OnClickListener {
	public final int type;
	public final SettingActivity activity;

	public SettingLogoutClickListener(SettingActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type){
			case 0:
				int code = SettingActivity.REQUEST_CODE;
				activity.getClass();
				CommonWebViewActivity.open(activity, R.string.label_set_private,null,null);
				break;
			default:
				code = SettingActivity.REQUEST_CODE;
				activity.getClass();
				// 重置Session
				GlobalData.setSessionId("");

				// 重置成员态
				GlobalData.setUserInfo(null);
				// Cleared together with the user info so no per-member data from the previous
				// session remains in GlobalData.
				GlobalData.census = null;

				// 刷新用户显示
				for (Activity opened : (ArrayList<Activity>) UserProfileViews.getAliveActivities()) {
					// Matches on the exact simple class name, so a subclass with another name
					// would not match. The loop stops at the first match, so at most one menu
					// refreshes.
					if (opened.getClass().getSimpleName().equals("MainMenuActivity")) {
						((MainMenuActivity) opened).refreshUser();
						break;
					}
				}

				// Session data is already cleared at this point, so both branches begin from a
				// logged-out state. Only the unverified-token path finishes the settings screen.
				if (!LoginManager.getInstance(activity).tokenVerified) {
					activity.startActivity(new Intent(activity, EnterActivity.class));
					activity.finish();
				} else {
					LoginManager.getInstance(activity).startOneKeyLogin();
				}
				break;
		}

	}
}
