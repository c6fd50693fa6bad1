package notch;

import android.graphics.Rect;

import java.util.List;

import cutout.NotchRectsCallback;

/** Puts the rects a NotchDetector found into the result (a notch when there is one) and hands it on. */
public class DetectCallback implements NotchRectsCallback {
    private final NotchDetector.Result result;
    private final NotchDetector.Callback callback;

    public DetectCallback(NotchDetector.Result result, NotchDetector.Callback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onResult(List<Rect> rects) {
        if (rects != null && !rects.isEmpty()) {
            result.hasNotch = true;
            result.rects = rects;
        }
        callback.onResult(result);
    }
}
