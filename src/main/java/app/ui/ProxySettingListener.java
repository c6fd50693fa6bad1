/*
 * Click handler for a PopupDialog about proxy settings, chosen by action code. Codes 0 and 1 fire
 * the close listener, and 2 reports result 0 through the result listener. Code 3 opens the
 * label_set_user_proxy page from host.context, and any other code opens the same page from the
 * StartActivity held by the link listener. Only codes 0 to 2 dismiss the dialog; the page-opening
 * branches leave it showing.
 */
package app.ui;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.StartActivity;

public final class ProxySettingListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public ProxySettingListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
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
                PopupDialog.OnCloseListener closeListener = host.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                host.dialog.dismiss();
                return;
            }
            case 2: {
                PopupDialog.OnResultListener resultListener = host.resultListener;
                if (resultListener != null) {
                    // Result 0 here, compared with 1 from ProxyPrivacyListener's code 1, lets a
                    // single result listener tell the two handlers apart.
                    resultListener.onResult(0);
                }
                host.dialog.dismiss();
                return;
            }
            case 3:
                CommonWebViewActivity.open(host.context, R.string.label_set_user_proxy, null, null);
                return;
            default: {
                PopupDialog.OnLinkListener linkListener = host.linkListener;
                if (linkListener != null) {
                    // The link listener must be an i_2 whose b field is a StartActivity, or the
                    // casts throw ClassCastException. With no link listener, the click does
                    // nothing.
                    StartActivity activity = (StartActivity) ((com.flyjingfish.openimagelib.i_2) linkListener).b;
                    CommonWebViewActivity.open(activity, R.string.label_set_user_proxy, null, null);
                }
                return;
            }
        }
    }
}
