// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent, not served): the oldest
// screens report when they show and hide, the start screen asks for error reports and online
// parameters; nothing is counted or fetched here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onError(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
