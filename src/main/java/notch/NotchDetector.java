package notch;

import android.app.Activity;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import cutout.NotchRectsCallback;

/**
 * A device's way of telling whether its screen has a notch, where it is (the rects come to the
 * callback, perhaps later), and of letting a window reach into it. The helpers in app/notch are these.
 */
public interface NotchDetector {
    boolean hasNotch(Activity activity);

    void getNotchRects(Activity activity, NotchRectsCallback callback);

    void setFullscreenCutout(Activity activity);

    /** Receives what was found. */
    interface Callback {
        void onResult(Result result);
    }

    /** Whether a notch was found, and its rects in screen pixels. */
    final class Result {
        public boolean hasNotch;
        public List<Rect> rects = new ArrayList<>();
    }
}
