/*
 * Click handler shared by PopupDialog buttons, where the action code fixed at construction picks
 * which host callback runs before the dialog closes. Codes 0 and 1 fire the host's confirm
 * listener, and 2, 3, 4 and any other value fire the cancel listener. Each branch then dismisses
 * host.dialog, so the dialog closes even when no listener is set.
 */
package app.ui;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int action;
    public final PopupDialog host;

    public DialogActionListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Listeners are read from the host at click time, so one set after this handler was
        // attached is still used.
        switch (action) {
            case 0: {
                PopupDialog.OnConfirmListener confirmListener = host.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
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
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            case 3: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            case 4: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            default: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
        }
    }
}
