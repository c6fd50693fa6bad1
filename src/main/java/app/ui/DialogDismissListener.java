/*
 * Runs whenever the host's dialog is dismissed, whatever closed it. It logs the event and then
 * calls the host's close listener if one is set.
 */
package app.ui;

import android.content.DialogInterface;

import app.log.Logger;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final PopupDialog host;

    public DialogDismissListener(PopupDialog host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debug(host, ">>>>>>>>>>>>>>>   dialog close");
        PopupDialog.OnCloseListener closeListener = host.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
