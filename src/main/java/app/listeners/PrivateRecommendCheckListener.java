package app.listeners;

import android.widget.CompoundButton;

import com.dorlavel.sqnet.activity.SettingPrivateActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.util.MemberUtils;

import java.util.Collections;

import app.net.ApiClient;
import app.net.RequestBodies;

/**
 * Every toggle saves 1 or 0 under dorsaria_recommend_individualize and sends it to the server.
 */
public final class PrivateRecommendCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingPrivateActivity activity;

	public PrivateRecommendCheckListener(SettingPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.getClass();
		MemberUtils.saveInt(isChecked ? 1 : 0, "dorsaria_recommend_individualize");
		// The server keeps the choice with the profile's extended fields (UserApi.updateInfo).
		ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("ext", Collections.singletonMap("individualize", isChecked ? 1 : 0)))
				.observe(activity, activity::checkResult);
	}
}
