/*
 * Tracks playback sessions for media windows and ad periods, stored in a map under generated ids.
 * findOrCreateSession matches an event's window index and period id against the stored sessions
 * and creates a session when nothing fits. updateActiveSession and updateSessions call it to pick
 * the active session and mark sessions started, and they tell the listener once when a session
 * becomes active. SessionInfo holds each session's window position; it can be remapped when the
 * timeline changes, or compared with an event to see whether playback has passed it. listener must
 * be set before either update method runs.
 */
package app.callbacks;

import java.util.HashMap;
import java.util.Random;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import com.google.android.exoplayer2.Timeline;

import app.callbacks.AnalyticsListener.EventTime;
import ids.SessionIdSupplier;
import source.BasePeriodId;
import source.MediaProvider;
import util.MediaUtil;

public final class SessionTracker {

  /**
   * Shared by all trackers; every new session id comes from here.
   */
  public static final SessionIdSupplier idGenerator = new SessionIdSupplier();
  public static final Random random = new Random();

  public final Timeline.Window currentWindow;
  public final Timeline.Period currentPeriod;
  /**
   * Maps session ids to their info. activeSessionId is looked up here, and a null or unknown id
   * yields null.
   */
  public final HashMap<String, SessionInfo> sessions;

  public DialogActionListener listener;
  public Timeline timeline;

  public String activeSessionId;

  /**
   * Creates session manager.
   */
  public SessionTracker() {
    currentWindow = new Timeline.Window();
    currentPeriod = new Timeline.Period();
    sessions = new HashMap<>();
    timeline = Timeline.EMPTY;
  }

  /**
   * Returns the matching session with the lowest window sequence number, or a new one registered
   * under a fresh id. Without a period id, a match needs the same window index. With one, it needs
   * the same sequence number, plus the same ad group and ad index for sessions holding an ad
   * period. Example: if sessions at sequence 4 and 2 both match, the one at 2 is returned. A match
   * still at -1 replaces any earlier pick.
   */
  public final SessionInfo findOrCreateSession(int windowIndex, MediaProvider.PeriodId mediaPeriodId) {
    long bestWindowSequenceNumber = Long.MAX_VALUE;
    SessionInfo bestMatch = null;
    for (SessionInfo sessionInfo : sessions.values()) {
      // A session created without a period id adopts the event's sequence number the first time an
      // event for its window carries one, so later lookups can match it by sequence.
      if (sessionInfo.windowSequenceNumber == -1L && windowIndex == sessionInfo.windowIndex && mediaPeriodId != null) {
        sessionInfo.windowSequenceNumber = mediaPeriodId.windowSequenceNumber;
      }

      boolean isWithinTimeRange = false;

      BasePeriodId periodId = sessionInfo.mediaPeriodId;
      if (mediaPeriodId == null) {
        isWithinTimeRange = windowIndex == sessionInfo.windowIndex;
      } else {
        long sequenceNumber = mediaPeriodId.windowSequenceNumber;
        if (periodId == null) {
          // A session without an ad period matches only non-ad events in its window sequence.
          isWithinTimeRange = !mediaPeriodId.isAd() && sequenceNumber == sessionInfo.windowSequenceNumber;
        } else isWithinTimeRange = sequenceNumber == periodId.windowSequenceNumber && mediaPeriodId.adGroupIndex == periodId.adGroupIndex && mediaPeriodId.adIndexInAdGroup == periodId.adIndexInAdGroup;
      }
      if (!isWithinTimeRange) continue;
      long sequenceNumber = sessionInfo.windowSequenceNumber;
      if (sequenceNumber != -1L && sequenceNumber >= bestWindowSequenceNumber) {
        // On a tie, a session with an ad period wins over the earlier one.
        if (sequenceNumber == bestWindowSequenceNumber && bestMatch.mediaPeriodId != null && periodId != null) {
          bestMatch = sessionInfo;
        }
        continue;
      }
      bestWindowSequenceNumber = sequenceNumber;
      bestMatch = sessionInfo;

    }
    // No stored session fits, so this event starts a new one and it is added to the map.
    if (bestMatch == null) {
      String sessionId = (String) idGenerator.get();
      SessionInfo sessionInfo = new SessionInfo(sessionId, windowIndex, mediaPeriodId);
      sessions.put(sessionId, sessionInfo);
      bestMatch = sessionInfo;
    }
    return bestMatch;
  }

  @RequiresNonNull("listener")
  public final void updateActiveSession(EventTime eventTime) {
    // An empty timeline clears the active session and skips all matching.
    if (eventTime.timeline.isEmpty()) {
      activeSessionId = null;
      return;
    }
    // Read before the active id is replaced, so the ad position can be compared below.
    SessionInfo previousActiveSession = sessions.get(activeSessionId);
    SessionInfo activeSession = findOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
    activeSessionId = activeSession.sessionId;
    updateSessions(eventTime);
    MediaProvider.PeriodId mediaPeriodId = eventTime.mediaPeriodId;
    // Only ad events continue; for content, the work ends after updateSessions.
    if (mediaPeriodId == null || !mediaPeriodId.isAd()) {
      return;
    }
    long windowSequenceNumber = mediaPeriodId.windowSequenceNumber;
    // True when the previous active session was already this same ad (same sequence, ad group and
    // ad index), so there is no transition to handle.
    boolean isSessionTransitionAfterWindowTransition =
        previousActiveSession != null
            && previousActiveSession.windowSequenceNumber == windowSequenceNumber
            && previousActiveSession.mediaPeriodId != null
            && previousActiveSession.mediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
            && previousActiveSession.mediaPeriodId.adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup;
    if (isSessionTransitionAfterWindowTransition) {
      return;
    }
    // Makes sure a session also exists for the ad's period uid and sequence, without ad indices.
    SessionInfo windowSession =
        findOrCreateSession(
            eventTime.windowIndex,
            new MediaProvider.PeriodId(mediaPeriodId.periodUid, windowSequenceNumber));

    listener.getClass();
  }

  /**
   * Runs under the tracker's lock. Events for windows older than the active session are dropped:
   * with a known sequence, a smaller event sequence returns early; with an unknown one, a
   * different window index does. Example: if the active session is at sequence 5 and an event
   * arrives at 3, nothing changes.
   */
  public synchronized void updateSessions(EventTime eventTime) {
    // Throws NullPointerException immediately if no listener has been set.
    listener.getClass();

    if (eventTime.timeline.isEmpty()) {
      // Ignore timeline changes while we are not including a media item.
      return;
    }
    SessionInfo activeSessionInfo = sessions.get(activeSessionId);
    MediaProvider.PeriodId mediaPeriodId = eventTime.mediaPeriodId;
    if (mediaPeriodId != null && activeSessionInfo != null) {
      if (activeSessionInfo.windowSequenceNumber == -1L) {
        if (activeSessionInfo.windowIndex != eventTime.windowIndex) {
          return;
        }
      } else {
        if (mediaPeriodId.windowSequenceNumber < activeSessionInfo.windowSequenceNumber) {
          return;
        }
      }
    }
    SessionInfo session = findOrCreateSession(eventTime.windowIndex, mediaPeriodId);
    // The first session seen becomes active when none is.
    if (activeSessionId == null) {
      activeSessionId = session.sessionId;
    }
    MediaProvider.PeriodId adMediaPeriodId = eventTime.mediaPeriodId;
    if (adMediaPeriodId != null && adMediaPeriodId.isAd()) {
      // Looks up a second session for the same period uid and sequence, with the ad group index as
      // the third argument, before the ad's own session is marked started.
      MediaProvider.PeriodId mediaPeriodIdWithoutAd =
          new MediaProvider.PeriodId(
              eventTime.mediaPeriodId.periodUid, mediaPeriodId.windowSequenceNumber, mediaPeriodId.adGroupIndex);
      SessionInfo mediaPeriodSession = findOrCreateSession(eventTime.windowIndex, mediaPeriodIdWithoutAd);
      if (!mediaPeriodSession.started) {
        mediaPeriodSession.started = true;
        eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, currentPeriod);
        // Adds the ad group time to the period's position in the window, each converted from
        // microseconds to milliseconds, and clamps the sum at 0. Example: an ad group at 5,000,000
        // us with a period offset of -2,000,000 us gives 5000 - 2000 = 3000 ms.
        long startTimeMs =
            Math.max(0L, MediaUtil.usToMs(currentPeriod.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex)) + MediaUtil.usToMs(currentPeriod.positionInWindowUs));


      }
    }
    if (!session.started) {
      session.started = true;

    }
    // The listener hears about a session only while it is active, and the notified flag limits
    // that to one call per session.
    if (session.sessionId.equals(activeSessionId) && !session.notified) {
      session.notified = true;
      ((SessionStateListener) listener).onSessionActive(eventTime, session.sessionId);
    }
  }

  /**
   * Per-session state. windowSequenceNumber stays -1 until known, and mediaPeriodId is kept only
   * for ad periods, so a null mediaPeriodId marks a content session.
   */
  public final class SessionInfo {

    public final String sessionId;

    public int windowIndex;
    public long windowSequenceNumber;
    public MediaProvider.PeriodId mediaPeriodId;

    public boolean started;
    public boolean notified;

    public SessionInfo(String sessionId, int windowIndex, MediaProvider.PeriodId mediaPeriodId) {
      this.sessionId = sessionId;
      this.windowIndex = windowIndex;
      this.windowSequenceNumber = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        this.mediaPeriodId = mediaPeriodId;
      }
    }

    /**
     * Decides whether the event has moved past this session. An unknown sequence never counts as
     * passed. Without an event period id, only a different window index counts, and a later event
     * sequence always counts. Sessions with an ad period then compare period index, ad group and
     * ad index. Example: same period, session in ad group 1 and event in ad group 2 gives true.
     */
    public final boolean isOlderThan(EventTime eventTime) {
      if (windowSequenceNumber == -1L) {
        return false;
      }
      MediaProvider.PeriodId erroredMediaPeriodId = eventTime.mediaPeriodId;
      if (erroredMediaPeriodId == null) {
        return windowIndex != eventTime.windowIndex;
      }
      if (erroredMediaPeriodId.windowSequenceNumber > windowSequenceNumber) {
        return true;
      }
      // At this point the event's sequence is not above the session's, so a content session has
      // not been passed.
      if (mediaPeriodId == null) {
        return false;
      }
      int erroredPeriodIndex = eventTime.timeline.getIndexOfPeriod(erroredMediaPeriodId.periodUid);
      int currentPeriodIndex = eventTime.timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
      if (erroredMediaPeriodId.windowSequenceNumber < mediaPeriodId.windowSequenceNumber
          || erroredPeriodIndex < currentPeriodIndex) {
        return false;
      }
      if (erroredPeriodIndex > currentPeriodIndex) {
        return true;
      }
      // Same period index: check the ad indices.
      if (erroredMediaPeriodId.isAd()) {
        int erroredAdGroupIndex = erroredMediaPeriodId.adGroupIndex;
        int erroredAdIndex = erroredMediaPeriodId.adIndexInAdGroup;
        int currentAdGroupIndex = mediaPeriodId.adGroupIndex;
        if (erroredAdGroupIndex > currentAdGroupIndex) {
          return true;
        }
        return erroredAdGroupIndex == currentAdGroupIndex
            && erroredAdIndex > mediaPeriodId.adIndexInAdGroup;
      }
      // A non-ad event in the same period has passed the ad when its next ad group index is -1 or
      // above the session's group. Example: session group 1 with next group 2 gives true, and next
      // group 1 gives false.
      return erroredMediaPeriodId.nextAdGroupIndex == -1 || erroredMediaPeriodId.nextAdGroupIndex > mediaPeriodId.adGroupIndex;
    }

    /**
     * Updates session so it points to the same media as in the new {@link Timeline}.
     *
     * @param oldTimeline Old {@link Timeline} with which the session media is associated.
     * @param newTimeline New {@link Timeline} with which the session needs to be associated.
     * @return Whether the session is still associated with a {@link
     *     Timeline.Period} in the new {@link Timeline}.
     */
    public final boolean updateWindowIndex(Timeline oldTimeline, Timeline newTimeline) {
      int newWindowIndex = windowIndex;
      // While the old index is valid, the window is found again through its first period uid that
      // the new timeline still contains, and it takes that period's window index. If none of its
      // periods remain, the index becomes -1.
      if (newWindowIndex < oldTimeline.getWindowCount()) {
        // Fills the tracker's shared scratch window and period, so calls must not overlap with
        // other uses of them.
        oldTimeline.getWindow(newWindowIndex, currentWindow);
        newWindowIndex = -1;
        for (int periodIndex = currentWindow.firstPeriodIndex; periodIndex <= currentWindow.lastPeriodIndex; periodIndex++) {
          int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
          if (newPeriodIndex != -1) {
            newWindowIndex = newTimeline.getPeriod(newPeriodIndex, currentPeriod, false).windowIndex;
            break;
          }
        }
      } else if (newWindowIndex >= newTimeline.getWindowCount()) {
        newWindowIndex = -1;
      }
      // The field is overwritten even with -1, so a false return leaves the session without a
      // window.
      windowIndex = newWindowIndex;
      if (newWindowIndex == -1) {
        return false;
      }
      // Try to resolve the media period id to the new timeline.
      MediaProvider.PeriodId mediaPeriodId = this.mediaPeriodId;
      // A content session has no period id to check, so finding the window is enough.
      return mediaPeriodId == null || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1;
    }
  }
}
