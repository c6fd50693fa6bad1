/*
 * Listener event that captures an event time, an int and a long. When invoked, it passes exactly
 * these three, in that order, to each listener's s0 method.
 */
package app.callbacks;

import util.ListenerList;

public final class PositionEventSender implements ListenerList.Event {
  public final AnalyticsListener.EventTime eventTime;
  public final int number;
  public final long longValue;

  public PositionEventSender(AnalyticsListener.EventTime eventTime, int number, long longValue, long otherValue) {
    this.eventTime = eventTime;
    this.number = number;
    this.longValue = longValue;
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.s0(eventTime, number, longValue);
  }
}
