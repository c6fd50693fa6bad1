/*
 * Click handler for a PopupDialog with privacy actions. Code 0 fires the cancel listener, code 1
 * opens CommonWebViewActivity with the label_set_private string, and 2, 3 or any other code fire
 * the close listener. The cancel and close branches dismiss the dialog afterwards, while code 1
 * leaves it open.
 */
package app.ui;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;

public final class PrivacySettingListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public PrivacySettingListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The code is fixed per button when the handler is built, e.g. a handler with action 1
        // acts as a link rather than a close button.
        switch (action) {
            case 0: {
                PopupDialog.OnCancelListener cancelListener = host.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                host.dialog.dismiss();
                return;
            }
            case 1:
                // The only branch that neither calls a listener nor dismisses; it launches from
                // host.context.
                CommonWebViewActivity.open(host.context, R.string.label_set_private, null, null);
                return;
            case 2: {
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                host.dialog.dismiss();
                return;
            }
            case 3: {
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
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
