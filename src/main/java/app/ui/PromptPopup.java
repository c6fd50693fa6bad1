/*
 * Shows a hint overlay for style 0, 1 or 2 directly through the WindowManager, with an icon, text
 * and a pointer arrow placed per style. The static maps record the overlay and its window manager
 * per style, shared across instances. show clears any recorded overlay before adding its own, and
 * a five-second timer removes it again. Styles 1 and 2 need anchorPositions set before show,
 * because the arrow is placed from its first entry.
 */
package app.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;
import app.display.DisplayUtils;

import java.util.HashMap;

public final class PromptPopup {


    /**
     * Keyed by style; filled in show and emptied by dismissAll.
     */
    public static final HashMap<Integer, WindowManager> windows = new HashMap<>();
    public static final HashMap<Integer, RelativeLayout> views = new HashMap<>();


    /**
     * An entry without a window manager is skipped, and its view stays recorded.
     */
    public static void dismissAll() {
        if (views.isEmpty()) {
            return;
        }
        for (int id : views.keySet()) {
            WindowManager wm = windows.remove(id);
            if (wm == null) {
                continue;
            }
            View v = views.remove(id);
            wm.removeViewImmediate(v);
        }
    }

    /**
     * Indexed by style, so style must be 0, 1 or 2.
     */
    public final int[] icons = new int[]{
            R.mipmap.ico_g_1, R.mipmap.ico_g_4, R.mipmap.ico_g_3
    };


    public final Context context;
    public int style = 0;
    public int count = 0;
    public int[] anchorPositions;

    public PromptPopup(FragmentActivity context, int style, int count) {
        this.context = context;
        this.style = style;
        this.count = count;
    }

    public final void show() {
        // If a prompt of the same style is already recorded, this call does nothing.
        if (views.containsKey(style)) {
            return;
        }
        dismissAll();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windows.put(style, windowManager);

        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_popup_prompt, null, false);
        // missingId follows each lookup, so the thrown exception names the first missing view.
        int missingId = R.id.p_arrow;
        View arrow = ViewFinder.find(popupView, R.id.p_arrow);
        if (arrow != null) {
            missingId = R.id.p_content;
            TextView content = (TextView) ViewFinder.find(popupView, R.id.p_content);
            if (content != null) {
                missingId = R.id.p_icon;
                ImageView icon = (ImageView) ViewFinder.find(popupView, R.id.p_icon);
                if (icon != null) {
                    RelativeLayout view = (RelativeLayout) popupView;
                    icon.setImageResource(icons[style]);
                    views.put(style, view);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(arrow.getLayoutParams());
                    lp.topMargin = (int) context.getResources().getDimension(R.dimen.view_margin_6);
                    // The default top-start gravity and default top margin apply unless a style
                    // branch overrides them.
                    int x = 0, y = 0, gravity = Gravity.TOP | Gravity.START;
                    if (style == 0) {
                        content.setText(context.getString(R.string.prompt_like, count));
                        x = DisplayUtils.dp(30);
                        y = DisplayUtils.dp(56);
                        gravity = Gravity.BOTTOM | Gravity.START;
                        // The window sits x to the right, so this margin puts the arrow near 3/8
                        // of the screen width less 15dp; on a 1080-pixel-wide screen that base is
                        // 405 pixels.
                        lp.leftMargin = DisplayUtils.displayMetrics.widthPixels * 3 / 8 - x - DisplayUtils.dp(15);
                        lp.topMargin = DisplayUtils.dp(42);
                    } else if (style == 2) {
                        content.setText(R.string.prompt_member);
                        x = DisplayUtils.dp(112);
                        y = DisplayUtils.dp(3);
                        lp.topMargin = DisplayUtils.dp(42);
                        // Subtracting the window offset x turns the anchor's screen x into a
                        // position inside the overlay.
                        lp.leftMargin = anchorPositions[0] - x + DisplayUtils.dp(1.5F);
                    } else if (style == 1) {
                        content.setText(context.getString(R.string.prompt_access, count));
                        arrow.setBackgroundResource(R.color.pink_30);
                        x = DisplayUtils.dp(50);
                        y = DisplayUtils.dp(44);
                        lp.topMargin = DisplayUtils.dp(7);
                        lp.leftMargin = anchorPositions[0] - x + DisplayUtils.dp(21);
                    }
                    arrow.setLayoutParams(lp);

                    if (windowManager != null) {
                        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                        // The overlay takes neither focus nor touches, so input passes through to
                        // the screen below.
                        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        wlp.format = PixelFormat.TRANSLUCENT;
                        wlp.gravity = gravity;
                        wlp.y = y;
                        wlp.x = x;
                        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        windowManager.addView(view, wlp);
                    }
                    // Handler() binds to the calling thread's looper, so show must run on a looper
                    // thread such as the main one; after 5000 ms the recorded prompts are cleared
                    // if this style is still present.
                    new Handler().postDelayed(() -> {
                        if (views.containsKey(style)) {
                            dismissAll();
                        }
                    }, 5000L);
                    return;
                }
            }
        }
        String resourceName = popupView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
