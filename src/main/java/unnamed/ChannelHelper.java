package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The channel the app was packed for, as the store's build names it. */
public class ChannelHelper {

    /** The manifest's UMENG_CHANNEL; "other" when the app names none. */
    public static String LoadChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "other" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "other";
        }
    }
}
