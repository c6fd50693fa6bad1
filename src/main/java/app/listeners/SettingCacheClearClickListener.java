/*
 * Type 0 opens CommonWebViewActivity titled with label_set_vip_proxy and null extra arguments. Any
 * other type shows loading, deletes the app's internal cache directory, and deletes the external
 * one only when storage is mounted. Both deletions run synchronously on the click thread. It then
 * posts an n0_2 built with 7 and the activity to run one second later.
 */
package app.listeners;

import android.os.Environment;
import android.os.Handler;
import android.view.View;

import app.display.DisplayUtils;
import com.flyjingfish.openimagelib.n0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.SettingActivity;

public final class SettingCacheClearClickListener implements View.OnClickListener {
	public final int type;
	public final SettingActivity activity;

	public SettingCacheClearClickListener(SettingActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type){
			case 0:
				int code = SettingActivity.REQUEST_CODE;
				activity.getClass();
				CommonWebViewActivity.open(activity, R.string.label_set_vip_proxy,null,null);
				break;
			default:
				code = SettingActivity.REQUEST_CODE;
				activity.showLoading(0);
				DisplayUtils.deleteDir(activity.getCacheDir());
				// The external cache is only touched when the storage state is exactly
				// MEDIA_MOUNTED.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					DisplayUtils.deleteDir(activity.getExternalCacheDir());
				}
				// A Handler created here uses the current thread's looper, so the delayed task
				// runs on the same thread that handled the click.
				new Handler().postDelayed(new n0_2(7, activity), 1000);
				break;
		}

	}
}
