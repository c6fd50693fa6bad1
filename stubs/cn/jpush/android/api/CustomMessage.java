// Stand-in for JPush's cn.jpush.android.api.CustomMessage (JPush SDK, not served): the custom
// (pass-through) message a JPushMessageReceiver gets in onMessage; only the fields the app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
