package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.RegisterSimActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.common.GlobalData;

import org.junit.Test;

import server.SmsGateway;
import server.StandInServer;
import server.UserRecord;

/** Log-in: what the code and number checks refuse, and one-key log-in with the phone's own number. */
public class LoginRulesTest extends RegTestCase {

    private EnterActivity enter() {
        return open(new Intent(app, EnterActivity.class));
    }

    @Test
    public void badNumberEmptyCodeAndWrongCodeAreRefused() {
        EnterActivity enter = enter();
        click(enter, R.id.enter_other);
        LoginOtherActivity login = next(enter);

        // A number that is not a mobile number gets no code.
        type(login.binding.phoneView, "1381234567");
        click(login.binding.actionButton);
        assertEquals(app.getString(R.string.reg_tips_phone), toast());
        assertTrue(SmsGateway.messages("1381234567").isEmpty());

        // The right number, no code typed: nothing is sent.
        type(login.binding.phoneView, "13812345678");
        click(login.binding.loginButton);
        assertEquals(app.getString(R.string.reg_tips_code), toast());

        // A wrong code: the server refuses, no account is made, the screen stays.
        click(login.binding.actionButton);
        waitFor("the code and its countdown", () -> SmsGateway.lastCode("13812345678") != null && login.codeTimer != null);
        String code = SmsGateway.lastCode("13812345678");
        type(login.binding.codeView, code.equals("000000") ? "111111" : "000000");
        click(login.binding.loginButton);
        waitFor("the answer", () -> "验证码错误或已过期".equals(toast()));
        assertNull(StandInServer.store().userByMobile("13812345678"));
        assertNull(GlobalData.deviceId);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneKeyLogInSignsUpWithThePhonesNumberAndLogOutStartsItAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+8613700001111");

        EnterActivity enter = enter();
        View oneKey = enter.findViewById(R.id.enter_one_key);
        assertEquals(View.VISIBLE, oneKey.getVisibility());
        click(oneKey);
        RegisterSimActivity sim = open(started(enter, RegisterSimActivity.class));

        // Gender is required; female is sex 1.
        click(sim, R.id.sim_next_0);
        assertEquals(app.getString(R.string.reg_tips_sex), toast());
        assertEquals(0, sim.step);
        click(sim, R.id.sim_female);
        click(sim, R.id.sim_next_0);
        frames(600);
        sim.binding.birthdayPicker.updateDate(1998, 2, 20);
        click(sim, R.id.sim_next_1);
        frames(600);
        assertEquals(2, sim.step);
        type(sim.binding.nameInput, "小雨");
        click(sim, R.id.sim_submit);
        MainMenuActivity menu = open(started(sim, MainMenuActivity.class));

        UserRecord user = StandInServer.store().userByMobile("13700001111");
        assertEquals(UserRecord.STATUS_NORMAL, user.status);
        assertEquals(1, user.base.get("sex").getAsInt());
        assertEquals("1998-03-20", user.base.get("birthday").getAsString());
        assertEquals("小雨", user.base.get("nickName").getAsString());

        // With the number still readable, log-out logs in again with it.
        SettingActivity settings = logOut(menu);
        open(started(settings, MainMenuActivity.class));
        assertEquals("小雨", GlobalData.userInfo.getBase().getNickName());
    }
}
