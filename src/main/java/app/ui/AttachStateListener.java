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
        ContentPopupWindow cp = popup;
        if (!cp.isShowing() && cp.parentView.getWindowToken() != null) {
            cp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cp.showAtLocation(cp.parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
