package com.dorlavel.sqnet.application;

import com.dorlavel.sqnet.basic.BasicApplication;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import cn.jiguang.api.utils.JCollectionAuth;

import com.dorlavel.sqnet.common.AppConstants;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;

import app.display.DisplayUtils;

public class DorsariaApplication extends BasicApplication {

	public static final int DEFAULT_VALUE = 0;

	/**
	 * initialize parameters
	 */
	@Override
	public final void onCreate() {

		/* create application */
		super.onCreate();

		// The one server setting, read before anything builds a request.
		app.net.ServerAddress.load(this);

		// Jiguang collection auth is turned off here, ahead of the rest of startup.
		JCollectionAuth.enableAppTerminate(this, false);
		JCollectionAuth.setAuth(this, false);

		// Stored before any screen can ask DisplayUtils for sizes.
		DisplayUtils.displayMetrics = getResources().getDisplayMetrics();

		// Status bar height (px) for the screens drawn under a transparent status bar.
		int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (statusBarId > 0) {
			GlobalData.statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
		}

		// Existing instances are kept; each store is opened only while its field is null.
		if (MemberUtils.prefs == null) {
			// 0 is the value of Context.MODE_PRIVATE.
			MemberUtils.prefs = getSharedPreferences("ulinkedpf", DEFAULT_VALUE);
		}

		/* create dictionary preference */
		if (MemberUtils.dictPrefs == null) {
			MemberUtils.dictPrefs = getSharedPreferences("dorsaria_dict", DEFAULT_VALUE);
		}

		/* create area preference */
		if (MemberUtils.areaPrefs == null) {
			MemberUtils.areaPrefs = getSharedPreferences("ulinkedp_area", DEFAULT_VALUE);
		}

		/* create school preference */
		if (MemberUtils.schoolPrefs == null) {
			MemberUtils.schoolPrefs = getSharedPreferences("ulinkedp_school", DEFAULT_VALUE);
		}

		/* create jobs preference */
		if (MemberUtils.jobsPrefs == null) {
			MemberUtils.jobsPrefs = getSharedPreferences("ulinkedp_jobs", DEFAULT_VALUE);
		}

		/* prepare cached data */
		GlobalData.loadCachedData();

		/* remember the files directory path */

		AppConstants.cachedUrl = getFilesDir().getPath();

		/* get the channel name */
		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

			GlobalData.defaultLabel = applicationInfo.metaData.getString("CHANNEL_NAME");
			// Strips one leading underscore only: "_abc" becomes "abc", "__abc" becomes "_abc".
			if (GlobalData.defaultLabel != null && GlobalData.defaultLabel.startsWith("_")) {
				GlobalData.defaultLabel = GlobalData.defaultLabel.substring(1);
			}

			/* get the JPush app key */
			AppConstants.mobileToken = applicationInfo.metaData.getString("JPUSH_APPKEY");

		} catch (PackageManager.NameNotFoundException e) {
			// On failure the channel label and app key stay unset and startup goes on.
			e.printStackTrace();
		}

		// The icon font is loaded once and shared through GlobalData.
		GlobalData.typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");

	}

}
