package com.dorlavel.sqnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;

import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.dto.UserSessionVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.SmsGateway;
import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs in-process for each test, with fresh data, on
 * a device with a media store (DeviceMedia). Robolectric keeps one class loader across tests, so
 * the app's static stores (MemberUtils' open preference files, which DorsariaApplication opens
 * only while they are null) are let go after each test, with the screens it left open and the
 * requests still running: the next test's Application starts as a new process would. The screen
 * helpers (open, next, back, pick, log-in) are the ones every area's tests use.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Builds of this tree run their tests side by side on one machine, so the setting's port may be
     * taken by another build's server: each test JVM runs its server on a free loopback port of its own
     * and points the app's setting (ServerAddress.root, which the app reads once) at it.
     */
    private static int serverPort;

    @Before
    public void startServer() throws Exception {
        if (serverPort == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress())) {
                serverPort = free.getLocalPort();
            }
            ServerAddress.root = "http://127.0.0.1:" + serverPort + "/";
        }
        StandInServer.start(serverPort);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new OpenScreens());
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(DeviceMedia.class).create(media);
    }

    @After
    public void stopServerAndForgetStores() {
        // a new process has no push connection: the JPush stand-in's poll thread ends here (deleteAlias
        // returns when it has), so no pull of this test reaches the next one
        cn.jpush.android.api.JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
        // a new process starts without this one's screens and requests: the screens still open are
        // closed (their observers go with them) and the requests still running are cancelled, so no
        // answer of this test reaches the next one and no request of it reaches the next server
        for (int i = openScreens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = controller(openScreens.get(i));
            if (screen != null && !openScreens.get(i).isDestroyed()) {
                screen.close();
            }
        }
        if (ApiClient.httpClient != null) {
            ApiClient.httpClient.dispatcher().cancelAll();
        }
        StandInServer.stop();
        MemberUtils.prefs = null;
        MemberUtils.dictPrefs = null;
        MemberUtils.areaPrefs = null;
        MemberUtils.schoolPrefs = null;
        MemberUtils.jobsPrefs = null;
        DeviceMedia.clear();
        DeviceGeocoder.clear();
        // state a new process starts without (GlobalData reloads only what the preferences hold)
        GlobalData.census = null;
        GlobalData.converse = null;
        GlobalData.defendEnabled = false;
        com.dorlavel.sqnet.common.UserFieldUtils.dailyLikeCount = 0;
        com.alipay.sdk.app.PayTask.resultStatus = "6001";
        // a new process starts with a new event bus: screens left from this test stay off the next one
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screens created in this test, in order. */
    private final java.util.List<Activity> openScreens = new java.util.ArrayList<>();

    private final class OpenScreens implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { openScreens.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /** The controller Robolectric.buildActivity made for the screen (none for other starts). */
    private static ActivityController<?> controller(Activity screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** Runs what is queued on the main thread (posted UI work, delivered replies). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run for ms of clock time: animations, delayed work, layout passes. */
    public static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main menu's likes tab on one of its pages (0 who liked me, 1 whom I like, 2 visitors), picked by a tap. */
    @SuppressWarnings("unchecked")
    public static <T> T likesPage(com.dorlavel.sqnet.activity.MainMenuActivity menu, int page) {
        menu.findViewById(R.id.tab_like).performClick();
        frames(500);
        app.home.LikeFragment likes = (app.home.LikeFragment) menu.tabs[1];
        ((com.google.android.material.tabs.TabLayout) likes.binding.d).getTabAt(page).select();
        frames(500);
        return (T) likes.pages[page];
    }

    /**
     * Runs the main thread until the condition holds: replies from the server arrive on OkHttp's
     * threads and are handed to the main thread, so the test lets both run. Fails after 10 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Observes the call's LiveData as a screen does and runs the main thread until the reply arrives. */
    public static <T> T await(LiveData<T> data) {
        AtomicReference<T> reply = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        data.observeForever(value -> {
            reply.set(value);
            done.set(true);
        });
        waitFor("a reply", done::get);
        assertNotNull("request failed", reply.get());
        return reply.get();
    }

    /**
     * A registered member made through the app's own calls, as the log-in and register screens make
     * them: a text-message code, log-in, the profile, finishing registration. Returns the member's
     * session id and leaves the app logged in as that member.
     */
    public static String member(String mobile, String nickName, int sex) {
        GlobalData.setSessionId("");
        GlobalData.deviceId = null;
        UserApi api = ApiClient.create(UserApi.class);
        assertEquals(0, await(ApiClient.create(CommonApi.class).getCode(RequestBodies.singletonBody("mobile", mobile))).getCode());
        HashMap<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("code", SmsGateway.lastCode(mobile));
        UserSessionVO session = await(api.mobileLogin(RequestBodies.toJsonBody(login))).getData();
        GlobalData.deviceId = session.getSessionId();
        UserBaseVO base = new UserBaseVO();
        base.setNickName(nickName);
        base.setSex(sex);
        base.setBirthday("1995-06-15");
        HashMap<String, Object> info = new HashMap<>();
        info.put("base", base);
        info.put("ext", new UserExtVO());
        assertEquals(0, await(api.updateInfo(RequestBodies.toJsonBody(info))).getCode());
        assertEquals(0, await(api.finishRegister()).getCode());
        GlobalData.deviceId = null;
        GlobalData.setSessionId(session.getSessionId());
        return session.getSessionId();
    }

    /** A registered member (member) whose own info the app has loaded, as log-in leaves it. Returns the user id. */
    public static long logIn(String mobile, String nickName, int sex) {
        member(mobile, nickName, sex);
        GlobalData.setUserInfo(await(ApiClient.create(UserApi.class).queryMineInfo()).getData());
        return GlobalData.userInfo.getBase().getUserid();
    }

    /** Logs in on the log-in screen as a user does: the number, the code texted to it, the log-in button. */
    public static void logIn(LoginOtherActivity login, String mobile) {
        login.binding.phoneView.setText(mobile);
        int sent = SmsGateway.messages(mobile).size();
        login.binding.actionButton.performClick();
        waitFor("the code", () -> SmsGateway.messages(mobile).size() > sent);
        login.binding.codeView.setText(SmsGateway.lastCode(mobile));
        login.binding.loginButton.performClick();
    }

    /** Starts the screen as the system does for this intent (null: an empty one) and runs what it queued. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    /** Opens the screen `from` started last, with the Intent the program made; checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Back on a screen after the ones above it closed: it pauses and resumes as the system does. */
    public static void back(Activity screen) {
        controller(screen).pause().resume();
        idle();
    }

    /** The album the screen opened (the image picker stand-in): the picture is tapped, the pick goes back. */
    public static void pick(Activity host, Uri picture) {
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity album = open(com.zhihu.matisse.ui.MatisseActivity.class, picker);
        GridView grid = (GridView) find(album.getWindow().getDecorView(), v -> v instanceof GridView);
        frames(50);
        int position = -1;
        for (int i = 0; i < grid.getCount(); i++) {
            if (picture.equals(grid.getItemAtPosition(i))) {
                position = i;
            }
        }
        assertTrue("picture not in the album", position >= 0);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getItemIdAtPosition(position));
        assertTrue(album.isFinishing());
        shadowOf(host).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        frames(50);
    }

    /** The system cropper the screen opened: it writes the cropped picture and answers OK. Returns the picture's uri. */
    public static Uri crop(Activity host) throws java.io.IOException {
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        DeviceMedia.write(DeviceMedia.file(cropped));
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cropped;
    }

    /** The first view under root (depth first) that the test accepts, or null. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under root (visible, not empty), in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
