package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.OnekeyRegistRequest;
import com.dorlavel.sqnet.netif.OnekeyRegistResponse;
import com.dorlavel.sqnet.netif.Request;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.NetRequestSender;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the older version's tests (SplashActivity and the screens it leads to). Its MainActivity
 * hosts the tabs in a LocalActivityManager; under Robolectric on SDK 35 two things differ from a
 * device, and are set up here so the tabs run as they do there: ActivityThread asks the SDK-sandbox
 * flag sandbox_activity_sdk_based_context, whose check needs the system context Robolectric's thread
 * has not (the flag is off here, which a device's check answers the same way for an app's own
 * screens), and the shadow of a tab screen answers getParent() from its own field, which is set to
 * the host the tab screen was attached to. The device has granted the permissions the splash asks,
 * and the app runs in a task of its own (the push receiver asks so before it refreshes open screens).
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public abstract class OldTestCase extends AppTestCase {

    @Before
    public void setUpTabHost() throws ReflectiveOperationException {
        Field flags = Class.forName("com.android.sdksandbox.flags.Flags").getDeclaredField("FEATURE_FLAGS");
        flags.setAccessible(true);
        Object real = flags.get(null);
        if (!Proxy.isProxyClass(real.getClass())) {
            Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
            flags.set(null, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                    method.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE : method.invoke(real, args)));
        }
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                shadowOf(activity).setParent(ReflectionHelpers.getField(activity, "mParent"));
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** A member of the older version: its user name (the account id), password and session. */
    public static final class Member {
        public final String name;
        public final String password;
        public final String session;
        public final String nickName;
        final String headUrl;

        Member(String session, DorsariaLoginRegistInfo info, String nickName) {
            this.headUrl = info.getHeadurl();
            this.name = info.getUsername();
            this.password = info.getPassword();
            this.session = session;
            this.nickName = nickName;
        }

        public long id() {
            return Long.parseLong(name);
        }
    }

    /** Sends the request as the old screens do (NetRequestSender through NetIfStub); returns the reply. */
    public static <T extends Response> T send(Request request, String url, Class<T> type) {
        AtomicReference<Object> reply = new AtomicReference<>();
        new NetRequestSender().SendNetReq(request, RuntimeEnvironment.getApplication(), reply::set,
                req -> NetIfStub.doNetSend(req, url, type));
        waitFor(request.getRequestId() + " reply", () -> reply.get() != null);
        return type.cast(reply.get());
    }

    /** The request, sent by the member (its session) rather than by this phone's user. */
    public static <T extends Request> T by(Member member, T request) {
        request.setSessionId(member.session);
        return request;
    }

    /**
     * A member registered as RegistActivity1 registers one (sex 1 man, 0 woman; age code 7 = 25),
     * with the nick name set as MyInfoActivity sets it. This phone's user stays who it was.
     */
    public static Member member(String nickName, int sex) {
        OnekeyRegistRequest register = new OnekeyRegistRequest();
        register.setRequestId("OnekeyRegist");
        register.setSex(sex);
        register.setAge(7);
        register.setDeviceToken("DEFAULT");
        OnekeyRegistResponse reply = send(register, NetIfStub.OnekeyRegist, OnekeyRegistResponse.class);
        assertEquals("100", reply.getResponseCode());
        Member member = new Member(reply.getSessionId(), reply.getDorsariaLoginRegistInfo(), nickName);
        UpdateMyBasicInfoRequest update = by(member, new UpdateMyBasicInfoRequest());
        update.setRequestId("UpdateMyBasicInfo");
        update.setNickName(nickName);
        update.setAge(7);
        assertEquals("100", send(update, NetIfStub.UpdateMyBasicInfo, UpdateMyBasicInfoResponse.class).getResponseCode());
        return member;
    }

    /** This phone's user is now the member, as the log-in screen leaves it. */
    public static void logIn(Member member, int sex) {
        UserInfoMy me = new UserInfoMy();
        me.setSessionId(member.session);
        me.setUserName(member.name);
        me.setPassword(member.password);
        me.setNickName(member.nickName);
        me.setHeadUrl(member.headUrl);
        me.setSex(sex);
        me.setLoginStatus(2);
        BasicApplication.GetInstance().SetUserInfoMy(me);
    }

    /** The main screen with its tabs, as log-in starts it. */
    public static MainActivity openMain() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The screen of the main screen's tab (TAB_HOME ...), as its tab host started it. */
    public static Activity tab(MainActivity main, int tab) {
        return main.getLocalActivityManager().getActivity("PageActivity" + tab);
    }

    /** The shown texts of each row the list's adapter holds (laid out or not), joined by spaces. */
    public static List<String> rows(View list) {
        Adapter adapter = ((AdapterView<?>) list).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.join(" ", texts(adapter.getView(i, null, (ViewGroup) list))));
        }
        return rows;
    }

    /** The text of the notification this phone shows under the id (null when none). */
    public static String notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(id);
        return shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + shown.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The code the text-message SDK sent to the number (the device's text-message notice). */
    public static String smsCode(String mobile) {
        String text = notification(mobile.hashCode());
        assertNotNull("no code texted to " + mobile, text);
        return text.substring(text.lastIndexOf(' ') + 1);
    }
}
