/*
 * Listener event whose behaviour depends on the type set at construction. Type 0 only null-checks
 * the listener; any other type calls the listener's z method.
 */
package app.callbacks;

import util.ListenerList;

public final class EventDispatchListener implements ListenerList.Event {

  public final int type;

  public EventDispatchListener(AnalyticsListener.EventTime eventTime, int value, int type) {
    this.type = type;
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    switch (type) {
      case 0:
        listener.getClass();
        break;
      default:
        listener.z();
        break;
    }
  }
}
