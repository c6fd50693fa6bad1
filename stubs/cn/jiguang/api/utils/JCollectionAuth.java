// Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (JCore, not served): the app's consent
// switches for the push SDK's data collection and its app-terminate handling. The stand-in collects
// nothing; it only remembers the switches.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static boolean auth;
    private static boolean appTerminate = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static void enableAppTerminate(Context context, boolean enable) {
        appTerminate = enable;
    }
}
