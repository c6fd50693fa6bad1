package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The old screens' handle on their notifications: each push type (1 message, 2 invitation,
 * 3 visitor, 4 system message) is posted by NotifyHelper under its type as id.
 */
public class PushAgent {

    private final Context context;

    public PushAgent(Context context) {
        this.context = context;
    }

    /** Removes the notification of one push type (the page showing that type is open). */
    public void ClearNotifications(int pushType) {
        manager().cancel(pushType);
    }

    /** Logging out: removes every notification of the app. */
    public void StopNotify() {
        manager().cancelAll();
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
