// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (JPush SDK, not served): a
// notification the push service showed; the app only logs it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', title='" + notificationTitle + "', content='"
                + notificationContent + "'}";
    }
}
