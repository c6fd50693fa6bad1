/*
 * Click handler for a PopupDialog that links to agreement pages. Code 0 opens the
 * label_set_user_proxy page from the host's context, and code 1 reports result 1 through the
 * result listener and then dismisses. Any other code opens the label_set_private page. Neither
 * page-opening branch dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.StartActivity;

public final class ProxyPrivacyListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog host;

    public ProxyPrivacyListener(PopupDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                CommonWebViewActivity.open(host.context, R.string.label_set_user_proxy, null, null);
                return;
            case 1: {
                PopupDialog.OnResultListener resultListener = host.resultListener;
                if (resultListener != null) {
                    resultListener.onResult(1);
                }
                host.dialog.dismiss();
                return;
            }
            default: {
                PopupDialog.OnLinkListener linkListener = host.linkListener;
                if (linkListener != null) {
                    // The link listener is cast to i_2 and its b field to StartActivity, which
                    // then launches the page; another type throws ClassCastException. With no link
                    // listener, the click does nothing.
                    StartActivity activity = (StartActivity) ((com.flyjingfish.openimagelib.i_2) linkListener).b;
                    CommonWebViewActivity.open(activity, R.string.label_set_private, null, null);
                }
                return;
            }
        }
    }
}
