/*
 * Listener event that casts each listener to AnalyticsListener and calls its b0 method with no
 * arguments.
 */
package app.callbacks;

import util.ListenerList;

public final class SeekEventSender implements ListenerList.Event {

  public SeekEventSender(AnalyticsListener.EventTime eventTime, int value, long first, long second) {
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.b0();
  }
}
