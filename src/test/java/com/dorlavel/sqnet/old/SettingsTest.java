package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChangePwdActivity;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.SafetyGuideActivity;
import com.dorlavel.sqnet.activity.SafetyGuideDetailActivity;
import com.dorlavel.sqnet.activity.SetActivity;
import com.dorlavel.sqnet.activity.SetMsgActivity;
import com.dorlavel.sqnet.activity.UserInfoActivity;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.SayHelloRequest;
import com.dorlavel.sqnet.netif.SayHelloResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The older version's settings (its settings, account and guide screens, opened by their own
 * Intents as the my-space tab opens them): the notices' sound and vibration, the password, the
 * safety guide, logging out.
 */
public class SettingsTest extends OldTestCase {

    private static <T extends android.app.Activity> T screen(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static NotificationManager notices() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void silencedNoticesVibrateOnly() {
        Member her = member("小红", 0);
        Member me = member("阿强", 1);
        logIn(me, 1);
        openMain();
        SetActivity settings = screen(SetActivity.class);
        settings.findViewById(R.id.setRlSetMsg).performClick();
        SetMsgActivity push = next(settings, SetMsgActivity.class);
        View voice = push.findViewById(R.id.setmsgRlPushVoice);
        assertTrue(voice.isShown());
        voice.performClick();
        push.findViewById(R.id.topbarTvRightBtn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        SayHelloRequest hello = by(her, new SayHelloRequest());
        hello.setRequestId("SayHello");
        hello.setTargetUserName(me.name);
        hello.setSayHelloMsg("你好呀");
        assertEquals("100", send(hello, NetIfStub.SayHello, SayHelloResponse.class).getResponseCode());
        waitFor("her hello's notice", () -> notification(1) != null);
        Notification notice = shadowOf(notices()).getNotification(1);
        NotificationChannel channel = notices().getNotificationChannel(notice.getChannelId());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
    }

    @Test
    public void passwordChangedAndNoticeShown() {
        Member me = member("阿强", 1);
        logIn(me, 1);
        UserInfoActivity account = screen(UserInfoActivity.class);
        account.findViewById(R.id.userinfoLlPwd).performClick();
        ChangePwdActivity change = next(account, ChangePwdActivity.class);
        assertEquals(me.password, ((TextView) change.findViewById(R.id.changepwdEtPwdOld)).getText().toString());
        ((EditText) change.findViewById(R.id.changepwdEtPwdNew)).setText("abc12345");
        change.findViewById(R.id.changepwdBtnSubmit).performClick();
        waitFor("the change", change::isFinishing);
        assertEquals("abc12345", StandInServer.store().users.get(me.id()).password);
        idle();
        String shown = notification("androidpn".hashCode());
        assertEquals("SYSTEM 密码修改成功\n账号：" + me.name, shown);
    }

    @Test
    public void safetyGuideTopicOpens() {
        logIn(member("阿强", 1), 1);
        SafetyGuideActivity guide = screen(SafetyGuideActivity.class);
        guide.findViewById(R.id.safetyguideTv1).performClick();
        SafetyGuideDetailActivity detail = next(guide, SafetyGuideDetailActivity.class);
        assertEquals("酒托", ((TextView) detail.findViewById(R.id.safetyguidedetailTvTitle)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.safetyguidedetailTvContent)).getText().toString().isEmpty());
    }

    @Test
    public void logOutEndsTheSession() {
        Member me = member("阿强", 1);
        logIn(me, 1);
        openMain();
        SetActivity settings = screen(SetActivity.class);
        settings.findViewById(R.id.setBtnLogout).performClick();
        waitFor("the log-in screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(StandInServer.store().userOfSession(me.session));
    }
}
