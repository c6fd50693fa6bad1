package unnamed;

import android.content.Context;

/** The channel the app was packed for, as the store's build names it. */
public class ChannelHelper {

    /** The manifest's UMENG_CHANNEL; "other" when the app names none. */
    public static String LoadChannelID(Context context) {
        return AppUtil.GetManifestDataForDef(context, "UMENG_CHANNEL", "other");
    }
}
