// Stand-in for UMeng analytics (MobclickAgent, not served; the app names it unnamed.ActivityTracker):
// page and session statistics reported to UMeng. Nothing is collected or sent here.
package unnamed;

import android.content.Context;

public class ActivityTracker {
    public enum ScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setScenarioType(Context context, ScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
