/*
 * Closes a shown PopupPicker on a back-key press and consumes that event; any other key or action
 * is left to other handlers.
 */
package app.picker;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键监听
 */
public final class BackKeyListener implements View.OnKeyListener {

    public final PopupPicker picker;

    public BackKeyListener(PopupPicker dialog) {
        this.picker = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down action is checked, so the matching up event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (picker.rootView.getParent() != null || picker.isAttached) {
                picker.dismiss();
                return true;
            }

        }
        return false;
    }
}
