/*
 * Listener event that casts each listener it is given to AnalyticsListener and calls its C method
 * with no arguments.
 */
package app.callbacks;

import util.ListenerList;

public final class ErrorEventCallback implements ListenerList.Event {

  public ErrorEventCallback(int value, AnalyticsListener.EventTime eventTime, boolean flag) {
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.C();
  }
}
