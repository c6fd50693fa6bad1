package notch;

import android.graphics.Rect;

import java.util.List;

/** Fills a detection's result with the cutout's rectangles and hands it to the screen's callback. */
public class DetectCallback {
    private final NotchDetector.Result result;
    private final NotchDetector.Callback callback;

    public DetectCallback(NotchDetector.Result result, NotchDetector.Callback callback) {
        this.result = result;
        this.callback = callback;
    }

    void onRects(List<Rect> rects) {
        result.rects = rects;
        result.hasNotch = !rects.isEmpty();
        callback.onResult(result);
    }
}
