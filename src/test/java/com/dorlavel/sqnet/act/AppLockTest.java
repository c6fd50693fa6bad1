package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.DefendActivity;
import com.dorlavel.sqnet.activity.DefendPasswordActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.activity.StartActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app lock (teen mode): a 4-digit password set twice turns it on; a start from the launcher then
 * asks for it, where a wrong one is refused and the right one turns the lock off and lets the user in.
 */
public class AppLockTest extends ActTestCase {

    private DefendActivity openLock() {
        mePage().binding.settingSet.performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.setting_defend).performClick();
        return next(settings, DefendActivity.class);
    }

    /** Types the digits into the hidden field; the screen checks them 100 ms after the last one. */
    private static void type(DefendPasswordActivity screen, String digits) {
        screen.views.pwdEdit.setText(digits);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void passwordIsSetAskedForAndChecked() {
        logIn("13800000002", "小王", 0);
        DefendActivity lock = openLock();
        assertEquals(lock.getString(R.string.act_defend_state_off), lock.stateView.getText().toString());

        lock.buttonView.performClick();
        DefendPasswordActivity first = next(lock, DefendPasswordActivity.class);
        assertEquals(first.getString(R.string.prompt_password_set), first.views.defendTitle.getText().toString());
        type(first, "2580");
        DefendPasswordActivity again = next(first, DefendPasswordActivity.class);
        assertEquals(again.getString(R.string.prompt_password_again), again.views.defendTitle.getText().toString());
        type(again, "2580");
        assertTrue(GlobalData.defendEnabled);
        assertEquals(1, MemberUtils.getInt("DorsaRia_state_defend"));
        assertTrue(first.isFinishing() && again.isFinishing());
        back(lock);
        assertEquals(lock.getString(R.string.act_defend_state_on), lock.stateView.getText().toString());

        // a relaunch from the launcher asks for it before the app opens; the right one turns it off
        Application app = RuntimeEnvironment.getApplication();
        StartActivity start = open(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm).performClick();
        Dialog lockPopup = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.ui_defend_title), ((TextView) lockPopup.findViewById(R.id.popup_title)).getText().toString());
        lockPopup.findViewById(R.id.popup_confirm).performClick();
        Intent asked = shadowOf(start).getNextStartedActivityForResult().intent;
        DefendPasswordActivity ask = next(start, DefendPasswordActivity.class);
        assertEquals(ask.getString(R.string.button_defend_off), ask.views.defendTitle.getText().toString());
        type(ask, "1111");
        assertEquals(ask.getString(R.string.act_defend_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("", ask.views.pwdEdit.getText().toString());
        assertTrue(GlobalData.defendEnabled);
        assertFalse(ask.isFinishing());
        type(ask, "2580");
        assertFalse(GlobalData.defendEnabled);
        assertEquals(0, MemberUtils.getInt("DorsaRia_state_defend"));
        assertTrue(ask.isFinishing());
        shadowOf(start).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondEntryThatDiffersIsRefused() {
        logIn("13800000002", "小王", 0);
        DefendActivity lock = openLock();
        lock.buttonView.performClick();
        DefendPasswordActivity first = next(lock, DefendPasswordActivity.class);
        type(first, "2580");
        DefendPasswordActivity again = next(first, DefendPasswordActivity.class);
        type(again, "2581");
        assertEquals(again.getString(R.string.act_defend_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalData.defendEnabled);
        assertEquals("", MemberUtils.getString("DorsaRia_state_defend_pwd"));
        assertFalse(again.isFinishing());
    }
}
