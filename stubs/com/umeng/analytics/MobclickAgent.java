// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent, not served): the older and the
// oldest screens report when they show and hide, the start screens set the statistics up and ask
// for error reports and online parameters; nothing is counted, sent or fetched here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onError(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
