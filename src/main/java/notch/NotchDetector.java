package notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the display cutout (notch) of a screen through the window insets (Android 9 and later):
 * init lets the window reach into the cutout, detect reports the cutout's rectangles once the
 * window is attached.
 */
public class NotchDetector {
    public interface Callback {
        void onResult(Result result);
    }

    public static class Result {
        public boolean hasNotch;
        public List<Rect> rects = new ArrayList<>();
    }

    public boolean isNotchScreen(Activity activity) {
        return Build.VERSION.SDK_INT >= 28;
    }

    public void init(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    public void detect(Activity activity, final DetectCallback callback) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                callback.onRects(cutout == null ? new ArrayList<Rect>() : cutout.getBoundingRects());
            }
        });
    }
}
