// Stand-in for the SMS code SDK's event handler (MobTech SMSSDK EventHandler, not served; the app
// names it unnamed.EventCallback): receives the outcome of SmsSdk calls.
package unnamed;

public abstract class EventCallback {
    /** event: 2 = code sent, 3 = code checked; result: -1 = done, 0 = failed. */
    public void afterEvent(int event, int result, Object data) {
    }
}
