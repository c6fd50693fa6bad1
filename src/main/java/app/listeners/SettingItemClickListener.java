/*
 * Type 0 opens CommonWebViewActivity titled with label_set_user_proxy and null extra arguments.
 * Any other type starts SettingFeedbackActivity with an explicit intent. Settings is not finished,
 * so it stays on the back stack beneath either screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.activity.SettingFeedbackActivity;

/**
 * 点击事件
 *
 */
public final class SettingItemClickListener implements View.OnClickListener {
	public final int type;
	public final SettingActivity activity;

	public SettingItemClickListener(SettingActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type){
			case 0:
				int code = SettingActivity.REQUEST_CODE;
				activity.getClass();
				CommonWebViewActivity.open(activity, R.string.label_set_user_proxy,null,null);
				break;
			default:
				code = SettingActivity.REQUEST_CODE;
				activity.getClass();
				Intent intent = new Intent(activity, SettingFeedbackActivity.class);
				activity.startActivity(intent);
				break;
		}

	}
}
