package com.dorlavel.sqnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.StartActivity;
import com.dorlavel.sqnet.common.util.MemberUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the LAUNCHER from the manifest shows the first-run agreement popup. */
public class StartActivityTest extends AppTestCase {

    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private void click(int id) {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(id).performClick();
        idle();
    }

    @Test
    public void agreeingIsStoredAndLeadsToEnter() throws Exception {
        Activity start = launch();
        assertEquals(StartActivity.class, start.getClass());
        click(R.id.popup_confirm);
        assertEquals(1, MemberUtils.getInt(StartActivity.AGREED_KEY));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The next start remembers it: no popup, straight on.
        ShadowDialog.reset();
        Activity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(EnterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingLeavesTheAppWithoutStoring() throws Exception {
        Activity start = launch();
        click(R.id.popup_cancel);
        assertEquals(0, MemberUtils.getInt(StartActivity.AGREED_KEY));
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
