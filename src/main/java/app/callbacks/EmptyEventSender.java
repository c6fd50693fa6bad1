/*
 * Listener event whose invoke only casts the listener to AnalyticsListener and null-checks it,
 * calling no listener method.
 */
package app.callbacks;

import util.ListenerList;

public final class EmptyEventSender implements ListenerList.Event {

    public EmptyEventSender(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.p_2 item, int value) {
    }

    @Override
    public final void invoke(Object o) {
        AnalyticsListener listener = (AnalyticsListener) o;
        listener.getClass();
    }
}
