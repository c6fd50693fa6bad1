/*
 * Another PopupDialog click handler keyed by an action code: 0 and 1 fire the cancel listener, 2
 * fires the confirm listener, and any other value fires the close listener. In each case the
 * callback runs first and the dialog is dismissed afterwards, even when the listener field is
 * null.
 */
package app.ui;

import android.view.View;

public final class DialogOptionListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public DialogOptionListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Codes above 2 and negative codes, e.g. 3 or -1, all fall to the default close branch.
        switch (action) {
            case 0: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            case 1: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            case 2: {
                PopupDialog.OnConfirmListener confirmListener = host.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                host.dialog.dismiss();
                return;
            }
            default: {
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                host.dialog.dismiss();
                return;
            }
        }
    }
}
