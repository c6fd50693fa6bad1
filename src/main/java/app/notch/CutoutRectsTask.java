/*
 * Runnable that reads the display cutout from a view's root window insets and hands its bounding
 * rectangles to the callback, or null when there are no insets or no cutout.
 */
package app.notch;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import cutout.NotchHelper;
import cutout.NotchRectsCallback;

public final class CutoutRectsTask implements Runnable {

    public final View view;
    public final NotchHelper.Callback callback;

    public CutoutRectsTask(View view, NotchRectsCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Root insets are null until the view is attached to a window.
        WindowInsets insets = view.getRootWindowInsets();

        DisplayCutout cutout = null;
        if (insets != null) {
            cutout = insets.getDisplayCutout();
        }
        List<Rect> ret = null;
        if (cutout != null) {
            ret = cutout.getBoundingRects();
        }
        ((NotchRectsCallback) callback).onResult(ret);
    }
}
