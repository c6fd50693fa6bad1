// Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (JCore, not served): the app's consent
// switches for the push SDK's data collection and its app-terminate handling. The stand-in collects
// nothing, so the switches change nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
    }

    public static void enableAppTerminate(Context context, boolean enable) {
    }
}
