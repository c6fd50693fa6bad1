/*
 * Notch helper for API 28 and up built on the platform cutout API. It always reports a notch, lets
 * content extend into the short-edge cutout, and reads the cutout rectangles asynchronously
 * through CutoutRectsTask.
 */
package app.notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cutout.NotchHelper;
import cutout.NotchRectsCallback;

@TargetApi(28)
public final class PieNotchHelper implements NotchHelper {

    @Override
    public boolean hasNotch(Activity activity) {
        return true;
    }

    @Override
    public void setFullscreenCutout(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void getNotchRects(Activity activity, NotchRectsCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        // Posting defers the insets read until the decor view has been processed by its message
        // queue. The callback therefore runs later on the UI thread, not before this method
        // returns.
        decorView.post(new CutoutRectsTask(decorView, callback));
    }
}
