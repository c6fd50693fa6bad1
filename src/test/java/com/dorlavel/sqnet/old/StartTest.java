package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoadingActivity;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.RegistActivity1;
import com.dorlavel.sqnet.activity.SplashActivity;
import com.dorlavel.sqnet.activity.TelVerifyActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.netif.BindTelRequest;
import com.dorlavel.sqnet.netif.BindTelResponse;
import com.dorlavel.sqnet.netif.NetIfStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.UserRecord;

import unnamed.PermissionRequest;

/**
 * The older version's start: SplashActivity (started with an empty Intent) leads to the intro
 * (LoadingActivity), or logs the saved user in; from the intro the visitor registers (sex and age,
 * then the phone), logs in with name and password, or with the phone and a texted code.
 */
public class StartTest extends OldTestCase {

    /** The splash with no saved user: it asks for the version and opens the intro. */
    private static LoadingActivity intro() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        frames(1000);
        waitFor("the intro", () -> shadowOf(splash).peekNextStartedActivity() != null);
        LoadingActivity intro = next(splash, LoadingActivity.class);
        frames(100);
        assertEquals(intro.getWindow().getDecorView().getHeight(), intro.findViewById(R.id.loadingGv).getHeight());
        return intro;
    }

    /** Types the number and the code texted to it, and submits. */
    private static void verify(TelVerifyActivity verify, String mobile) {
        ((EditText) verify.findViewById(R.id.tvpEtTelephone)).setText(mobile);
        verify.findViewById(R.id.tvpBtGetVerifyCode).performClick();
        idle();
        ((EditText) verify.findViewById(R.id.tvpEtVerifyCode)).setText(smsCode(mobile));
        verify.findViewById(R.id.tvpBtSubmit).performClick();
        waitFor("the main screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
    }

    @Test
    public void registerWithSexAgeAndPhone() {
        LoadingActivity intro = intro();
        intro.findViewById(R.id.loadingBtnRegister).performClick();
        RegistActivity1 register = next(intro, RegistActivity1.class);
        assertFalse(register.findViewById(R.id.registBtConfirm).isEnabled());
        register.findViewById(R.id.registLlRegistMan).performClick();
        assertTrue(register.findViewById(R.id.registBtConfirm).isEnabled());
        register.findViewById(R.id.registBtConfirm).performClick();
        waitFor("the phone page", () -> shadowOf(register).peekNextStartedActivity() != null);
        TelVerifyActivity phone = next(register, TelVerifyActivity.class);
        verify(phone, "13900000001");
        next(phone, MainActivity.class);

        UserRecord me = StandInServer.store().userByMobile("13900000001");
        assertEquals(BasicApplication.GetInstance().GetUserInfoMy().getUserName(), String.valueOf(me.id));
        assertEquals(0, me.base.get("sex").getAsInt());
        assertEquals(26, me.base.get("age").getAsInt());  // the age wheel's first choice
    }

    @Test
    public void logInWithNameAndPassword() {
        Member member = member("阿强", 1);
        LoadingActivity intro = intro();
        intro.findViewById(R.id.loadingBtnLogin).performClick();
        LoginActivity login = next(intro, LoginActivity.class);
        ((EditText) login.findViewById(R.id.loginEtUserName)).setText(member.name);
        ((EditText) login.findViewById(R.id.loginEtPwd)).setText(member.password);
        login.findViewById(R.id.loginBtnLogin).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertEquals("阿强", BasicApplication.GetInstance().GetUserInfoMy().getNickName());
    }

    @Test
    public void logInWithPhoneAndCode() {
        Member member = member("阿强", 1);
        BindTelRequest bind = by(member, new BindTelRequest());
        bind.setRequestId("BindTel");
        bind.setTelNo("13900000002");
        assertEquals("100", send(bind, NetIfStub.BindTel, BindTelResponse.class).getResponseCode());
        LoadingActivity intro = intro();
        intro.findViewById(R.id.loadingBtnLogin).performClick();
        LoginActivity login = next(intro, LoginActivity.class);
        login.findViewById(R.id.loginTvTelQuickly).performClick();
        TelVerifyActivity phone = next(login, TelVerifyActivity.class);
        verify(phone, "13900000002");
        next(phone, MainActivity.class);
        assertEquals(member.name, BasicApplication.GetInstance().GetUserInfoMy().getUserName());
    }

    @Test
    public void splashGoesOnWhenTheCameraIsDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        SplashActivity splash = open(SplashActivity.class, new Intent());
        frames(1000);
        shadowOf(splash).getNextStartedActivity();  // the system's permission dialog
        PermissionRequest.AskFragment ask = (PermissionRequest.AskFragment) splash.getFragmentManager().findFragmentByTag("unnamed.PermissionRequest");
        ask.onRequestPermissionsResult(100, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor("the intro", () -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, LoadingActivity.class);
    }

    @Test
    public void splashLogsTheSavedUserIn() {
        Member member = member("阿强", 1);
        logIn(member, 1);
        Activity splash = open(SplashActivity.class, new Intent());
        waitFor("the main screen", () -> {
            frames(200);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        next(splash, MainActivity.class);
        assertTrue(StandInServer.store().users.get(member.id()).base.has("longitude"));
    }
}
