/*
 * Shows the given popup over the activity content root, with a transparent background at offset 0,
 * 0, once the watched view attaches to a window.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ContentPopupWindow popup;

    public AttachStateListener(ContentPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Showing needs the parent's window token, and the isShowing check stops a repeated attach
        // event from showing the popup a second time.
        if (!popup.isShowing() && popup.parentView.getWindowToken() != null) {
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAtLocation(popup.parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
