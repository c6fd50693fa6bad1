package app.display;

import android.util.DisplayMetrics;

import java.io.File;

/**
 * Screen size and dp conversion. {@link #displayMetrics} is set by DorsariaApplication at start-up.
 */
public final class DisplayUtils {

    public static DisplayMetrics displayMetrics;

    private DisplayUtils() {
    }

    /** dp to whole pixels (rounded). */
    public static int dp2px(float dp) {
        return Math.round(dp * displayMetrics.density);
    }

    public static int dp(float dp) { return dp2px(dp); }

    public static int dpToPx(float dp) { return dp2px(dp); }

    public static int dipToPx(float dp) { return dp2px(dp); }

    /** Deletes a file or a directory with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
