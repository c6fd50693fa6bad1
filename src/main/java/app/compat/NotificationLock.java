package app.compat;

/** Guards the building of notification action bundles. */
public final class NotificationLock {

    public static final Object lock = new Object();

    private NotificationLock() {
    }
}
