package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import cn.dorsaria.activity.PushSetActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The oldest version's message settings (opened from the "more" page): saved, and read back from the server. */
public class PushSetTest extends CnTestCase {

    @Test
    public void settingsAreSavedAndReadBack() {
        Member me = member("阿强", 1);
        logIn(me);
        PushSetActivity settings = open();
        assertEquals(R.drawable.switch_off, shown(settings, R.id.gspIvCloseMsgNotVip));
        settings.findViewById(R.id.gspLlCloseMsgSound).performClick();
        settings.findViewById(R.id.gspLlCloseMsgNotVip).performClick();
        settings.findViewById(R.id.pspTvSubmit).performClick();
        waitFor("the settings saved", settings::isFinishing);
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) StandInServer.store().dorsariaMember.membersOnly.get(me.id()));

        // on a phone that keeps none of it: the sound is this phone's own, the rest the server's
        ((BasicApplication) RuntimeEnvironment.getApplication()).setPushSet(null);
        PushSetActivity again = open();
        assertEquals(R.drawable.switch_off, shown(again, R.id.gspIvCloseMsgSound));
        assertEquals(R.drawable.switch_on, shown(again, R.id.gspIvCloseMsgNotVip));
    }

    /** The screen as the "more" page opens it, once the server's settings are shown (its loading box closed). */
    private static PushSetActivity open() {
        PushSetActivity settings = open(PushSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushSetActivity.class));
        waitFor("the settings", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return settings;
    }

    /** The picture the switch shows. */
    private static int shown(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
