/*
 * Shows the loaded page's title in the activity's title view once loading reaches 100 percent.
 */
package app.listeners;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorlavel.sqnet.activity.CommonWebViewActivity;

public final class WebTitleChromeClient extends WebChromeClient {

    public final CommonWebViewActivity activity;

    public WebTitleChromeClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // An empty or null title leaves the current text in place, so the view never goes blank
        // here.
        if (newProgress == 100) {
            final String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                activity.titleView.setText(title);
            }
        }
    }
}
