package androidx.appcompat.widget;

import android.app.Notification;
import android.app.Person;

/** The app's NotificationCompat API 28 outline (R8 put it under a library package name). */
public final class c0_2 {
    /** Adds a platform Person to the builder. */
    public static void f(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
