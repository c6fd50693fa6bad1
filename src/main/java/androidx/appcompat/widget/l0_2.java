package androidx.appcompat.widget;

import android.app.Notification;

/** The app's NotificationCompat API 29 outline (R8 put it under a library package name). */
public final class l0_2 {
    /** Marks the action as not contextual. */
    public static void j(Notification.Action.Builder action) {
        action.setContextual(false);
    }
}
