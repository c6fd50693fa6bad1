package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;

import cn.dorsaria.activity.IndexActivity;
import cn.dorsaria.activity.LoginRegisterActivity;
import cn.dorsaria.activity.RegisterNewActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.RegistActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.SmsGateway;
import server.StandInServer;
import server.UserRecord;

/** The oldest version's start: its welcome screen, registration with a texted code, and log-in. */
public class RegisterTest extends CnTestCase {

    @Test
    public void aNewMemberRegistersWithTheTextedCodeAndLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        // this build is signed with a key of its own (a phone reports the signature of each installed app);
        // the start screen's signature and package check refuses it: it shows its notice only
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        open(IndexActivity.class, new Intent(app, IndexActivity.class));
        assertEquals("声明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // (before the check, the first start on this phone was reported)
        waitFor("the first start reported", () -> !StandInServer.store().dorsariaMember.activeCodes.isEmpty());

        // behind it, the welcome screen it opens on a phone without a member
        ActivityController<LoginRegisterActivity> welcome = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent(app, LoginRegisterActivity.class)).setup();
        welcome.get().findViewById(R.id.lrBtnRegister).performClick();
        assertEquals(RegistActivity1.class.getName(), shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());

        RegisterNewActivity register = open(RegisterNewActivity.class, new Intent(app, RegisterNewActivity.class));
        ((EditText) register.findViewById(R.id.rnpEtTelephone)).setText("13912345678");
        register.findViewById(R.id.rnpBtGetVerifyCode).performClick();
        waitFor("the code", () -> SmsGateway.lastCode("13912345678") != null);
        ((EditText) register.findViewById(R.id.rnpEtVerifyCode)).setText(SmsGateway.lastCode("13912345678"));
        register.findViewById(R.id.rnpBtnNext1).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.rnpLlRegister2).getVisibility());
        ((EditText) register.findViewById(R.id.rnpEtNickName)).setText("阿明");
        ((EditText) register.findViewById(R.id.rnpEtPwd)).setText("abc123");
        register.findViewById(R.id.rnpLlMan).performClick();
        Dialog sexNotice = ShadowDialog.getLatestDialog();
        sexNotice.findViewById(R.id.dialogcombtn1Btn1).performClick();
        register.findViewById(R.id.rnpBtnSubmit).performClick();
        waitFor("the welcome screen", () -> shadowOf(register).peekNextStartedActivity() != null);

        UserRecord member = StandInServer.store().userByMobile("13912345678");
        assertEquals("阿明", member.base.get("nickName").getAsString());
        assertEquals(0, member.base.get("sex").getAsInt());
        BasicApplication cn = (BasicApplication) app;
        assertEquals(String.valueOf(member.id), cn.getUserInfoMy().getUserName());
        String registered = cn.getUserInfoMy().getSessionId();
        assertEquals((Long) member.id, StandInServer.store().sessions.get(registered));
        // back on the welcome screen (it stays under the register screen), the member goes on to the main screen
        Intent back = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), back.getComponent().getClassName());
        welcome.newIntent(back);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());

        // on another phone: the welcome screen's log-in, with the phone number and the password
        welcome.get().findViewById(R.id.lrBtnLogin).performClick();
        LoginActivity login = next(welcome.get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.loginEtUserName)).setText("13912345678");
        ((EditText) login.findViewById(R.id.loginEtPwd)).setText("abc123");
        login.findViewById(R.id.loginBtnLogin).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(registered, cn.getUserInfoMy().getSessionId());
        assertEquals((Long) member.id, StandInServer.store().sessions.get(cn.getUserInfoMy().getSessionId()));
    }
}
