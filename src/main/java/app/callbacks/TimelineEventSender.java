/*
 * Listener event that keeps one value from its constructor and, when invoked, calls each
 * listener's d0 method with no arguments.
 */
package app.callbacks;

import util.ListenerList;

public final class TimelineEventSender implements ListenerList.Event {

  public final Object value;

  public TimelineEventSender(AnalyticsListener.EventTime eventTime, Object value, long time) {
    this.value = value;
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.d0();
  }
}
