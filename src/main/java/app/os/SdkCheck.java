package app.os;

import android.os.Build;

/** The API level the app runs on. */
public final class SdkCheck {

    private SdkCheck() {
    }

    public static int check() {
        return Build.VERSION.SDK_INT;
    }
}
