package androidx.appcompat.widget;

import android.app.Notification;

/** The app's NotificationCompat API 29 outline (R8 put it under a library package name). */
public final class m0_2 {
    /** Lets the system add generated contextual actions. */
    public static void i(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }
}
