package notch;

import android.os.Build;

import java.util.Locale;

import app.notch.MiuiNotchHelper;
import app.notch.OppoNotchHelper;
import app.notch.PieNotchHelper;

/** The device's NotchDetector: the display cutout from API 28 on, before it MIUI's or OPPO's own; null elsewhere. */
public class NotchHelper {
    public static final NotchHelper DEFAULT = new NotchHelper();

    public final NotchDetector detector;

    private NotchHelper() {
        String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            detector = new PieNotchHelper();
        } else if (maker.contains("xiaomi")) {
            detector = new MiuiNotchHelper();
        } else if (maker.contains("oppo")) {
            detector = new OppoNotchHelper();
        } else {
            detector = null;
        }
    }
}
