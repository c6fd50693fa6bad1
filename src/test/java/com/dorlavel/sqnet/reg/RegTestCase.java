package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.DeviceGeocoder;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.common.GlobalData;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry screens' tests: the device (places, permissions, a phone-sized screen) and screen helpers. */
@Config(shadows = DeviceGeocoder.class, qualifiers = "w393dp-h852dp-xxhdpi")
public abstract class RegTestCase extends AppTestCase {

    protected Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        GlobalData.location = null;
        GlobalData.deviceId = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the screen the intent names, as the system does, and lets its first replies arrive. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            T activity = open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            frames(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, opened. */
    protected static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Waits for the activity to start the screen cls and returns that intent (earlier ones are passed over). */
    protected static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] seen = new Intent[1];
        waitFor(from.getClass().getSimpleName() + " starting " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    seen[0] = i;
                    return true;
                }
            }
            return false;
        });
        return seen[0];
    }

    /** Log-in from the entry screen with the number and the code texted to it. */
    protected static LoginOtherActivity logIn(EnterActivity enter, String mobile) {
        click(enter, R.id.enter_other);
        LoginOtherActivity login = next(enter);
        logIn(login, mobile);
        return login;
    }

    /** Log-out as the app offers it: the "me" tab, settings, log out. Returns the settings screen. */
    protected static SettingActivity logOut(MainMenuActivity menu) {
        click(menu, R.id.tab_mine);
        click(menu, R.id.setting_set);
        SettingActivity settings = next(menu);
        click(settings, R.id.setting_logout);
        return settings;
    }

    /** The next button of the current step, then the move (its answer saved) to step n. */
    protected static void nextStep(RegisterActivity reg, int n) {
        click(reg.stepGroups[reg.step].findViewById(R.id.step_next));
        waitFor("register step " + n, () -> reg.step == n && reg.stepLock == -1);
        frames(500);
    }

    protected static void click(View view) {
        assertNotNull(view);
        assertTrue("view not clickable", view.isEnabled());
        view.performClick();
        frames(50);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        frames(20);
    }

    /** The shown label (not a field) whose text is text. */
    protected static View text(View root, String text) {
        View found = find(root, v -> v instanceof TextView && !(v instanceof EditText) && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no \"" + text + "\" on screen", found);
        return found;
    }

    /** The view holding the shown text: a list row or tile is clicked where its label sits. */
    protected static View row(View root, String label) {
        View label1 = text(root, label);
        View v = label1;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no popup", d);
        assertTrue("popup not showing", d.isShowing());
        return d;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
