/*
 * Click handler that maps an action code to a PopupDialog callback: 0 runs the close listener,
 * while 1, 2 and any other code run the confirm listener. Every branch except 2 then dismisses the
 * dialog, so code 2 is the one to use when the dialog must stay open after confirming.
 */
package app.ui;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public DialogCloseListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A null listener is skipped without error, so the closing branches still dismiss.
        switch (action) {
            case 0: {
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                host.dialog.dismiss();
                return;
            }
            case 1: {
                PopupDialog.OnConfirmListener confirmListener = host.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                host.dialog.dismiss();
                return;
            }
            case 2: {
                // confirms without closing the dialog
                PopupDialog.OnConfirmListener confirmListener = host.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Returning here leaves host.dialog showing; closing it has to happen some other
                // way.
                return;
            }
            default: {
                PopupDialog.OnConfirmListener confirmListener = host.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                host.dialog.dismiss();
                return;
            }
        }
    }
}
