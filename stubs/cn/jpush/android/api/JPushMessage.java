// Stand-in for JPush's cn.jpush.android.api.JPushMessage (JPush SDK, not served): the result of an
// alias/tag operation; the app only logs it.
package cn.jpush.android.api;

public class JPushMessage {
    public String alias;
    public int errorCode;
    public int sequence;

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
