package com.dorlavel.sqnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;

import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.dto.UserSessionVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SmsGateway;
import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs in-process for each test, with fresh data.
 * Robolectric keeps one class loader across tests, so the app's static stores (MemberUtils' open
 * preference files, which DorsariaApplication opens only while they are null) are let go after
 * each test, with the screens it left open and the requests still running: the next test's
 * Application starts as a new process would.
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
    }

    @After
    public void stopServerAndForgetStores() {
        // a new process starts without this one's screens and requests: the screens still open are
        // closed (their observers go with them) and the requests still running are cancelled, so no
        // answer of this test reaches the next one and no request of it reaches the next server
        for (int i = openScreens.size() - 1; i >= 0; i--) {
            // the controller Robolectric.buildActivity made for the screen (none for other starts)
            org.robolectric.android.controller.ActivityController<?> screen =
                    org.robolectric.util.ReflectionHelpers.getField(shadowOf(openScreens.get(i)), "controller");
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
        // state a new process starts without (GlobalData reloads only what the preferences hold)
        GlobalData.census = null;
        GlobalData.converse = null;
        com.dorlavel.sqnet.common.UserFieldUtils.dailyLikeCount = 0;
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

    /** Runs what is queued on the main thread (posted UI work, delivered replies). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
}
