/*
 * Listener event that keeps the type code from its constructor and passes it to each listener's B
 * method after a null check on the listener.
 */
package app.callbacks;

import util.ListenerList;

public final class TrackIndexEventSender implements ListenerList.Event {
  public final int type;

  public TrackIndexEventSender(int type, com.google.android.exoplayer2.v_2.c_2 previous, com.google.android.exoplayer2.v_2.c_2 current, AnalyticsListener.EventTime eventTime) {
    this.type = type;
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.getClass();
    listener.B(this.type);
  }
}
