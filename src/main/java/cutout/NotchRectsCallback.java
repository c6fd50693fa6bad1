package cutout;

import android.graphics.Rect;

import java.util.List;

/** Receives a notch's rects (null or empty: none). */
public interface NotchRectsCallback extends NotchHelper.Callback {
    void onResult(List<Rect> rects);
}
