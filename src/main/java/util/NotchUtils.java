package util;

import android.app.Activity;
import android.graphics.Rect;

public final class NotchUtils {
    private NotchUtils() {
    }

    /** A notch of the given size in pixels, centred at the top of the screen. */
    public static Rect getNotchRect(Activity activity, int width, int height) {
        int left = (activity.getResources().getDisplayMetrics().widthPixels - width) / 2;
        return new Rect(left, 0, left + width, height);
    }
}
