// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent, not served): the oldest
// screens report when they show and hide; nothing is counted here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
