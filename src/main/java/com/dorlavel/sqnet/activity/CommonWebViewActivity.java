package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import app.listeners.PassThroughWebViewClient;
import app.listeners.WebTitleChromeClient;
import app.net.ServerAddress;
import app.view.ViewFinder;

/**
 * Shows one web page under a title. Without an address the title names the page: the user
 * agreement, the privacy policy or the VIP service agreement, served under protocol/.
 */
public class CommonWebViewActivity extends BaseTitleActivity {
    public TextView titleView;
    public WebView webView;

    /**
     * @param titleRes title shown until the page has its own title
     * @param url      page address; null picks the agreement page named by titleRes
     * @param html     page text shown instead of an address (may be null)
     */
    public static void open(Context context, int titleRes, String url, String html) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", titleRes);
        intent.putExtra("url", url);
        intent.putExtra("html", html);
        context.startActivity(intent);
    }

    /** The agreement page a title names. */
    public static String pageUrl(int titleRes) {
        String page = titleRes == R.string.label_set_private ? "private"
                : titleRes == R.string.label_set_vip_proxy ? "vip" : "user";
        return ServerAddress.resolve("https://app.example/service/") + "protocol/" + page + ".html";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        int titleRes = getIntent().getIntExtra("title", R.string.label_set_user_proxy);
        setHeaderTitle(titleRes);
        titleView = findViewById(R.id.header_title);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new PassThroughWebViewClient());
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        String html = getIntent().getStringExtra("html");
        String url = getIntent().getStringExtra("url");
        if (ViewFinder.isNotEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(ViewFinder.isNotEmpty(url) ? url : pageUrl(titleRes));
        }
    }

}
