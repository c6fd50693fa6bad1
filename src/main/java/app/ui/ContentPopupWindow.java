/*
 * A zero-width, full-height popup over the activity content that resizes with the soft keyboard,
 * so its visible frame tracks the keyboard. KeyboardHeightListener watches the inflated layout on
 * each global layout pass and hands the computed keyboard height to listener. That listener is
 * read on every pass, so it may be assigned at any time after construction. AttachStateListener
 * uses parentView as the anchor when showing the popup.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorlavel.sqnet.R;

public final class ContentPopupWindow extends PopupWindow {

    public final View contentView;
    public final View parentView;
    public final Activity activity;
    public OnKeyboardHeightListener listener;

    @SuppressLint("InflateParams")
    public ContentPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.common_popup_single, null, false);

        setContentView(contentView);
        // Adjust-resize lets the window shrink when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);

        // Zero width leaves nothing visible on screen, while the full height still follows the
        // keyboard.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
    }

    public interface OnKeyboardHeightListener {
        void onHeightChanged(int height);
    }

}
