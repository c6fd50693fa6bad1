/*
 * Click handler for a PopupDialog button. Action 0 fires the host's close listener and any other
 * code fires its confirm listener, and each path then dismisses the dialog.
 */
package app.ui;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public DialogCancelListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        // For example, a handler built with action 5 takes the default branch and acts as a
        // confirm button.
        switch (action) {
            case 0: {
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                host.dialog.dismiss();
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
