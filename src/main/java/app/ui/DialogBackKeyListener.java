/*
 * Lets the back key close a PopupDialog only when the host's backDismissEnabled flag is set. Any
 * other key, or back with the flag off, is passed on unhandled.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final PopupDialog host;

    public DialogBackKeyListener(PopupDialog host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        // Returning true consumes the key, so the default back handling does not run as well.
        if (host.backDismissEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
