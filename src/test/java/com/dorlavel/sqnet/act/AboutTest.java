package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.net.ServerAddress;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AboutActivity;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** About (version, the server's update answer) and the agreement pages the settings open. */
public class AboutTest extends ActTestCase {

    private SettingActivity settings;

    private AboutActivity openAbout() {
        logIn("13800000002", "小王", 0);
        mePage().binding.settingSet.performClick();
        settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.setting_about).performClick();
        return next(settings, AboutActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndTheServersUpdateAnswer() {
        AboutActivity about = openAbout();
        assertEquals("6.2.17", about.binding.versionCode.getText().toString());
        about.binding.versionUpdate.performClick();
        String latest = about.getString(R.string.ui_upgrade_latest);
        waitFor("the update answer", () -> latest.equals(ShadowToast.getTextOfLatestToast()));

        // the server publishes a newer build
        JsonObject build = new JsonObject();
        build.addProperty("vercode", 640);
        build.addProperty("vername", "6.3.0");
        build.addProperty("content", "修复已知问题");
        build.addProperty("url", ServerAddress.root + "media/app-6.3.0.apk");
        build.addProperty("force", 0);
        StandInServer.store().versions.add(build);
        about.binding.versionUpdate.performClick();
        String found = about.getString(R.string.ui_upgrade_new, "6.3.0");
        waitFor("the new build", () -> found.equals(ShadowToast.getTextOfLatestToast()));
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(ServerAddress.root + "media/app-6.3.0.apk", download.getDataString());
    }

    @Test
    public void agreementPagesLoadFromTheServer() throws Exception {
        AboutActivity about = openAbout();
        about.binding.protocolUser.performClick();
        assertPage(next(about, CommonWebViewActivity.class), "protocol/user.html", "用户协议");
        about.binding.protocolPrivate.performClick();
        assertPage(next(about, CommonWebViewActivity.class), "protocol/private.html", "隐私政策");
        settings.findViewById(R.id.setting_vip_proxy).performClick();
        assertPage(next(settings, CommonWebViewActivity.class), "protocol/vip.html", "会员服务协议");
    }

    /** The page shows the address on this app's server, and the server answers it with the page. */
    private static void assertPage(CommonWebViewActivity page, String path, String title) throws Exception {
        WebView web = page.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ServerAddress.root + path, url);
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        assertTrue(body.toString(StandardCharsets.UTF_8.name()).contains("<title>" + title + "</title>"));
    }
}
