package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dorlavel.sqnet.basic.BasicApplication;

/**
 * The old screens' push client. Made when the logged-in home tab opens: it binds this device to the
 * user's name (the push alias the older version's pushes are addressed to), so the pushes reach
 * push/MyReceiver; logging out stops it. Each push type (1 message, 2 invitation, 3 visitor,
 * 4 system message) is posted by NotifyHelper under its type as id.
 */
public class PushAgent {

    private final Context context;

    public PushAgent(Context context) {
        this.context = context;
        JPushInterface.setAlias(context, 0, BasicApplication.GetInstance().GetUserInfoMy().getUserName());
    }

    /** Removes the notification of one push type (the page showing that type is open). */
    public void ClearNotifications(int pushType) {
        manager().cancel(pushType);
    }

    /** Logging out: removes every notification of the app and ends the pushes. */
    public void StopNotify() {
        manager().cancelAll();
        JPushInterface.deleteAlias(context, 0);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
