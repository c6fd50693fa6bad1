/*
 * Wraps an optional platform log session id in a nested holder, so the id type is reached only
 * through LogSessionHolder. The no-argument constructor stores a null holder and is allowed only
 * below SDK 31, which checkState enforces. The static block builds such an instance only on those
 * versions.
 */
package app.callbacks;

import android.media.metrics.LogSessionId;

import util.Checks;
import util.MediaUtil;

public final class MetricsSessionHolder {

  static {
    if (MediaUtil.SDK_INT < 31) {
      new MetricsSessionHolder();
    }
    else {
      int defaultId = LogSessionHolder.DEFAULT_ID;
    }
  }

  /** A holder for a {@link LogSessionId}. */
  public static final class LogSessionHolder {
    public static final int DEFAULT_ID;

    /** The native {@link LogSessionId}. */
    public final LogSessionId logSessionId;

    static {
      DEFAULT_ID = 0;
      LogSessionId noneId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    /** Creates an instance. */
    public LogSessionHolder(LogSessionId logSessionId) {
      this.logSessionId = logSessionId;
    }
  }

  public final LogSessionHolder holder;

  public MetricsSessionHolder() {
    this((LogSessionHolder) null);
    Checks.checkState(MediaUtil.SDK_INT < 31);
  }

  public MetricsSessionHolder(LogSessionId id) {
    this(new LogSessionHolder(id));
  }

  public MetricsSessionHolder(LogSessionHolder holder) {
    this.holder = holder;
  }
}
