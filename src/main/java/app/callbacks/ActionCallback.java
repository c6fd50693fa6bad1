package app.callbacks;

import android.graphics.Point;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.Format;
import com.google.common.collect.ImmutableList;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

import java.util.List;

import bus.EventBus;
import app.ui.Tagged;
import selection.TrackPicker;
import source.FormatGroup;
import toast.ToastUtils;
import util.ListenerList;

/**
 * As a track candidate factory, host is TrackPicker.Settings and payload is the per-renderer
 * support array. As an observer, type 3 means ActivityUserInfoActivity with a memo string; any
 * other type means BaseTitleActivity with an OssInfoCallback.
 */
public final class ActionCallback implements ListenerList.Event, TrackPicker.Candidate.Factory, Observer {

  public final int type;
  public final Object host;
  public final Object payload;

  public ActionCallback(int type, Object host, Object payload) {
    this.type = type;
    this.host = host;
    this.payload = payload;
  }

  @Override
  public final void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    switch (type) {
      case 0:
        listener.getClass();
        break;
      default:
        listener.getClass();
        break;
    }
  }

  @Override
  public final List create(int rendererIndex, FormatGroup group, int[] supports) {
    TrackPicker.Settings settings = (TrackPicker.Settings) host;
    int[] rendererSupports = (int[]) payload;
    int rendererSupport = rendererSupports[rendererIndex];
    // If either viewport dimension is Integer.MAX_VALUE there is no pixel cap, and every candidate
    // is within it.
    int viewportWidth = settings.viewportWidth;
    int viewportHeight;
    int maxPixels;
    // Smallest pixel count among formats that still fill at least 98% of the viewport.
    if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = settings.viewportHeight) != Integer.MAX_VALUE) {
      maxPixels = Integer.MAX_VALUE;
      for (int index = 0; index < group.length; index++) {
        Format format = group.formats[index];
        int width = format.width;
        if (width > 0) {
          int height = format.height;
          if (height > 0) {
            int maxWidth;
            int maxHeight;
            // When the orientation may change and differs between format and viewport, the
            // viewport is swapped. For example, a landscape format on a 1080x1920 viewport is
            // fitted into 1920x1080.
            if (settings.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
              maxWidth = viewportHeight;
              maxHeight = viewportWidth;
            } else {
              maxWidth = viewportWidth;
              maxHeight = viewportHeight;
            }
            // Fits the format into the viewport keeping its aspect ratio, rounding up. Example:
            // 1280x720 into 1080x1920 compares 2457600 with 777600, giving (1080, 608).
            int widthTimesMaxHeight = width * maxHeight;
            int heightTimesMaxWidth = height * maxWidth;
            Point point;
            if (widthTimesMaxHeight >= heightTimesMaxWidth) {
              point = new Point(maxWidth, (heightTimesMaxWidth + width - 1) / width);
            } else {
              point = new Point((widthTimesMaxHeight + height - 1) / height, maxHeight);
            }
            int formatWidth = format.width;
            int pixels = formatWidth * height;
            // A format qualifies when it reaches 98% of the fitted size in both dimensions. For
            // 1080x608 that means width 1058 and height 595 or more. The smallest qualifying pixel
            // count becomes the cap, and if none qualifies the cap stays MAX_VALUE.
            if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
              maxPixels = pixels;
            }
          }
        }
      }
    } else {
      maxPixels = Integer.MAX_VALUE;
    }
    ImmutableList.Builder builder = new ImmutableList.Builder<>();
    for (int index = 0; index < group.length; index++) {
      Format format = group.formats[index];
      int width = format.width;
      int height;
      int pixelCount;
      // An unknown width or height (-1) gives pixelCount -1.
      if (width != -1 && (height = format.height) != -1) {
        pixelCount = width * height;
      } else {
        pixelCount = -1;
      }
      // Without a cap every format is within it. With a cap, formats of unknown size are not.
      boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
      int support = supports[index];
      builder.add(new TrackPicker.VideoCandidate(rendererIndex, group, index, settings, support, rendererSupport, withinMaxPixels));
    }
    return builder.build();
  }

  @Override
  public final void onChanged(Object obj) {
    switch (type) {
      // On success, type 3 stores and shows the memo, posts Tagged(207, user), then shows a toast.
      case 3: {
        ActivityUserInfoActivity activity = (ActivityUserInfoActivity) host;
        String memo = (String) payload;
        ApiResult result = (ApiResult) obj;
        if (activity.checkResult(result)) {
          activity.user.setMemo(memo);
          activity.binding.memoText.setText(activity.user.getMemo());
          activity.binding.memoText.setTextColor(activity.getColor(R.color.black_g_s));
          EventBus.b().e(new Tagged<>(207, activity.user));
          ToastUtils.showMessage(activity, "\u5907\u6ce8\u5b8c\u6210");
        }
        return;
      }
      default: {
        BaseTitleActivity activity = (BaseTitleActivity) host;
        BaseTitleActivity.OssInfoCallback callback = (BaseTitleActivity.OssInfoCallback) payload;
        ApiResult result = (ApiResult) obj;
        // The OssInfoVO is delivered only on success. A null callback is skipped.
        if (activity.checkResult(result) && callback != null) {
          callback.onResult((OssInfoVO) result.getData());
        }
        return;
      }
    }
  }
}
