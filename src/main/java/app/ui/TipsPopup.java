/*
 * Shows a tip with a title and text at the top of the screen as a non-interactive WindowManager
 * overlay, one per context, keyed by context.hashCode(). Callers set title and content through
 * setDefaultTitle and setContent before calling show. show first removes any tip recorded for the
 * same context, records the new view and window manager in the static maps, adds the overlay and
 * schedules its removal after five seconds. dismiss can also be called directly with the same key.
 */
package app.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

import java.util.HashMap;

public final class TipsPopup {

    public static final HashMap<Integer, WindowManager> windows = new HashMap<>();
    public static final HashMap<Integer, LinearLayout> views = new HashMap<>();


    /**
     * Does nothing when no window manager is recorded for the key; otherwise it removes the view
     * at once and forgets both entries.
     */
    public static void dismiss(int hashCode) {
        WindowManager wm = windows.get(hashCode);
        if (wm != null) {
            LinearLayout v = views.get(hashCode);
            wm.removeViewImmediate(v);
            windows.remove(hashCode);
            views.remove(hashCode);
        }
    }


    public final Context context;
    /**
     * Read by show; both texts are null until set.
     */
    public String title;
    public String content;


    public TipsPopup(Context context) {
        this.context = context;
    }


    public final void setDefaultTitle() {
        this.title = context.getString(R.string.tips_auth_title);
    }

    public final void setContent(int resId) {
        this.content = context.getString(resId);
    }

    public final void show() {
        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_popup_tips, null, false);
        // missingId follows each lookup, so the thrown exception names the first missing view.
        int missingId = R.id.content;
        TextView content = (TextView) ViewFinder.find(popupView, R.id.content);
        if (content != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.find(popupView, R.id.title);
            if (title != null) {
                LinearLayout view = (LinearLayout) popupView;
                // Removes the earlier tip first, so each context keeps one tip.
                dismiss(context.hashCode());
                views.put(context.hashCode(), view);

                title.setText(this.title);
                content.setText(this.content);

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windows.put(context.hashCode(), windowManager);

                if (windowManager != null) {
                    // A fresh LayoutParams defaults to full width, so only height is set; gravity
                    // TOP with the dimension offset in y places the tip below the top edge.
                    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                    // Not focusable or touchable, so touches fall through to the screen beneath.
                    wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    wlp.format = PixelFormat.TRANSLUCENT;
                    wlp.gravity = Gravity.TOP;
                    wlp.y = (int) context.getResources().getDimension(R.dimen.rect_size_20);
                    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowManager.addView(view, wlp);
                }
                // Handler() uses the calling thread's looper; after 5000 ms the tip for this
                // context is removed if one is still recorded.
                new Handler().postDelayed(() -> {
                    if (views.containsKey(context.hashCode())) {
                        dismiss(context.hashCode());
                    }
                }, 5000L);
                return;
            }
        }
        String resourceName = popupView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
