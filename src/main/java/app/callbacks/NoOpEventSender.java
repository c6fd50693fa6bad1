/*
 * Listener event that casts the listener to AnalyticsListener and only null-checks it, calling no
 * listener method.
 */
package app.callbacks;

import util.ListenerList;

public final class NoOpEventSender implements ListenerList.Event {

    public NoOpEventSender(AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    @Override
    public final void invoke(Object o) {
        AnalyticsListener listener = (AnalyticsListener) o;
        listener.getClass();
    }
}
