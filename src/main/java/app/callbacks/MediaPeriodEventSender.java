/*
 * Listener event whose invoke casts the listener to AnalyticsListener and only null-checks it; no
 * listener method is called.
 */
package app.callbacks;

import source.LoadData;
import source.LoadEvent;
import util.ListenerList;

public final class MediaPeriodEventSender implements ListenerList.Event {

  public MediaPeriodEventSender(AnalyticsListener.EventTime eventTime, LoadEvent loadEvent, LoadData loadData) {
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.getClass();
  }
}
