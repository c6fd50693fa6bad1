/*
 * Listener event that keeps the load data given at construction. When invoked, it passes that same
 * object to each listener's R method.
 */
package app.callbacks;

import java.io.IOException;

import source.LoadData;
import source.LoadEvent;
import util.ListenerList;

public final class LoadErrorEventSender implements ListenerList.Event {
  public final LoadData loadData;

  public LoadErrorEventSender(AnalyticsListener.EventTime eventTime, LoadEvent loadEvent, LoadData loadData, IOException error, boolean flag) {
    this.loadData = loadData;
  }

  @Override
  public final void invoke(Object o) {
    LoadData loadEventInfo = loadData;
    ((AnalyticsListener) o).R(loadEventInfo);
  }
}
