package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.BigDataActivity;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.activity.SettingFeedbackActivity;
import com.dorlavel.sqnet.activity.SettingPrivateActivity;
import com.dorlavel.sqnet.activity.SettingSecureActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.UserRecord;

/** Settings, opened from the me page: its rows, the private-recommend switch, feedback, log out. */
public class SettingsTest extends ActTestCase {

    private SettingActivity openSettings() {
        mePage().binding.settingSet.performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void logOutLandsOnEnterWithTheSessionGone() {
        logIn("13800000002", "小王", 0);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_logout).performClick();
        idle();
        assertEquals(EnterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", GlobalData.sessionId);
        assertEquals("", MemberUtils.getString("dorsaria_sessionid"));
        assertNull(GlobalData.userInfo);
        assertTrue(main.isFinishing());
    }

    @Test
    public void privateRecommendIsSentToTheServer() {
        long me = logIn("13800000002", "小王", 0);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_private).performClick();
        SettingPrivateActivity privacy = next(settings, SettingPrivateActivity.class);
        CompoundButton recommend = privacy.findViewById(R.id.private_recommend);
        assertTrue(recommend.isChecked());

        recommend.performClick();
        UserRecord user = StandInServer.store().users.get(me);
        waitFor("the setting on the server", () -> user.ext.has("individualize"));
        assertEquals(0, user.ext.get("individualize").getAsInt());
        recommend.performClick();
        waitFor("the setting on again", () -> user.ext.get("individualize").getAsInt() == 1);
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        long me = logIn("13800000002", "小王", 0);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_feedback).performClick();
        SettingFeedbackActivity feedback = next(settings, SettingFeedbackActivity.class);
        feedback.saveView.performClick();
        idle();
        assertEquals(feedback.getString(R.string.act_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望多办些户外活动");
        feedback.saveView.performClick();
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals(1, StandInServer.store().act.feedback.size());
        assertEquals("希望多办些户外活动", StandInServer.store().act.feedback.get(0).get("content").getAsString());
        assertEquals(me, StandInServer.store().act.feedback.get(0).get("userid").getAsLong());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        logIn("13800000002", "小王", 0);
        SettingActivity settings = openSettings();
        File cached = new File(settings.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        settings.findViewById(R.id.setting_cache).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.act_cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheAccountEndsTheSession() {
        long me = logIn("13800000002", "小王", 0);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_secure).performClick();
        SettingSecureActivity secure = next(settings, SettingSecureActivity.class);
        secure.findViewById(R.id.secure_logoff).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        waitFor("the account closed", secure::isFinishing);
        assertEquals(UserRecord.STATUS_CLOSING, StandInServer.store().users.get(me).status);
        assertEquals(EnterActivity.class.getName(), shadowOf(secure).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", GlobalData.sessionId);
    }

    @Test
    public void bigDataDisplayIsSentToTheServer() {
        long me = logIn("13800000002", "小王", 0);
        BigDataActivity bigData = open(BigDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), BigDataActivity.class));
        CompoundButton display = bigData.findViewById(R.id.big_data_display);
        assertFalse(display.isChecked());
        display.performClick();
        UserRecord user = StandInServer.store().users.get(me);
        waitFor("the display on the server and in the app", () -> user.introduce.has("display")
                && GlobalData.userInfo.getIntroduce() != null && GlobalData.userInfo.getIntroduce().getDisplay() != null);
        assertEquals(1, user.introduce.get("display").getAsInt());
        assertEquals(Integer.valueOf(1), GlobalData.userInfo.getIntroduce().getDisplay());
    }
}
