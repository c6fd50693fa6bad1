package app.listeners;

import android.widget.CompoundButton;

import com.dorlavel.sqnet.activity.SettingPrivateActivity;
import com.dorlavel.sqnet.common.util.MemberUtils;

/**
 * Every toggle saves 1 or 0 under dorsaria_recommend_individualize.
 */
public final class PrivateRecommendCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingPrivateActivity activity;

	public PrivateRecommendCheckListener(SettingPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int code = SettingPrivateActivity.REQUEST_CODE;
		activity.getClass();
		MemberUtils.saveInt(isChecked ? 1 : 0, "dorsaria_recommend_individualize");
	}
}
