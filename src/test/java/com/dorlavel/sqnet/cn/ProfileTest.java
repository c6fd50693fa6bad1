package com.dorlavel.sqnet.cn;

import static com.dorlavel.sqnet.cn.SpaceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import cn.dorsaria.activity.PersonalInfoBasicActivity;
import cn.dorsaria.activity.PersonalInfoConditionActivity;
import cn.dorsaria.activity.TextEditActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The oldest version's own profile, from the space tab's rows: basic info and friend condition, each edited, saved and read back. */
public class ProfileTest extends CnTestCase {

    /** The choice of the list the row's dialog shows, by its text; returns the dialog. */
    private static AlertDialog choose(Activity screen, int row, String choice) {
        screen.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choice.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        return dialog;
    }

    /** The screen as the space tab's row opens it, with what it asked the server shown. */
    private static <T extends Activity> T openAndLoad(int row, Class<T> screen) {
        SpaceActivity space = openSpace();
        space.findViewById(row).performClick();
        T opened = next(space, screen);
        replies();
        return opened;
    }

    @Test
    public void basicInfoIsSavedAndReadBack() {
        Member me = member("阿强", 1);
        logIn(me);
        PersonalInfoBasicActivity info = openAndLoad(R.id.mspLlBasicInfo, PersonalInfoBasicActivity.class);
        assertEquals("阿强", text(info, R.id.pibTvNickName));
        assertEquals("25岁", text(info, R.id.pibTvAge));

        info.findViewById(R.id.pibLlNickName).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        TextEditActivity nick = open(TextEditActivity.class, edit);
        ((EditText) nick.findViewById(R.id.tepEtContent)).setText("强哥");
        nick.findViewById(R.id.tepBtnOK).performClick();
        shadowOf(info).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        choose(info, R.id.pibLlHeight, "175cm");
        choose(info, R.id.pibLlHobby, "阅读").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        choose(info, R.id.pibLlHobby, "美食").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        info.findViewById(R.id.pibLlArea).performClick();
        AlertDialog area = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) area.findViewById(R.id.daSpnProvince)).setSelection(3);
        idle();
        ((Spinner) area.findViewById(R.id.daSpnCity)).setSelection(2);
        idle();
        area.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("广东 深圳", text(info, R.id.pibTvArea));
        info.findViewById(R.id.pibLlBirthday).performClick();
        DatePickerDialog born = (DatePickerDialog) ShadowDialog.getLatestDialog();
        born.updateDate(1992, 4, 20);
        born.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1992-5-20", text(info, R.id.pibTvBirthday));

        info.findViewById(R.id.pibBtnSubmit).performClick();
        waitFor("the profile saved", info::isFinishing);
        assertEquals("基本资料提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = StandInServer.store().netif.profiles.get(me.id());
        assertEquals(26, saved.get("height").getAsInt());
        assertEquals("2;7", saved.get("hobby").getAsString());
        assertEquals(3, saved.get("province").getAsInt());
        assertEquals(4, saved.get("city").getAsInt());
        assertEquals("强哥", StandInServer.store().users.get(me.id()).base.get("nickName").getAsString());
        // the birthday as the screen writes it (parts not zero-padded) gives the member's age
        assertEquals(Period.between(LocalDate.of(1992, 5, 20), LocalDate.now()).getYears(),
                StandInServer.store().users.get(me.id()).base.get("age").getAsInt());

        PersonalInfoBasicActivity again = openAndLoad(R.id.mspLlBasicInfo, PersonalInfoBasicActivity.class);
        assertEquals("强哥", text(again, R.id.pibTvNickName));
        assertEquals("175cm", text(again, R.id.pibTvHeight));
        assertEquals("阅读;美食", text(again, R.id.pibTvHobby));
        assertEquals("广东 深圳", text(again, R.id.pibTvArea));

        // the loaded area stays when its dialog is confirmed unchanged, a cancelled tick is not saved
        again.findViewById(R.id.pibLlArea).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("广东 深圳", text(again, R.id.pibTvArea));
        choose(again, R.id.pibLlHobby, "睡觉").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        again.findViewById(R.id.pibBtnSubmit).performClick();
        waitFor("the profile saved again", again::isFinishing);
        saved = StandInServer.store().netif.profiles.get(me.id());
        assertEquals("2;7", saved.get("hobby").getAsString());
        assertEquals(4, saved.get("city").getAsInt());
    }

    @Test
    public void friendConditionIsSavedAndReadBack() {
        Member me = member("阿强", 1);
        logIn(me);
        PersonalInfoConditionActivity condition = openAndLoad(R.id.mspLlCondition, PersonalInfoConditionActivity.class);
        assertEquals("不限", text(condition, R.id.picTvHeight));
        choose(condition, R.id.picLlHeight, "160cm-170cm");
        choose(condition, R.id.picLlEducation, "本科");
        condition.findViewById(R.id.picBtnSubmit).performClick();
        waitFor("the condition saved", condition::isFinishing);
        assertEquals("征友条件提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = StandInServer.store().netif.conditions.get(me.id());
        assertEquals(11, saved.get("startHeight").getAsInt());
        assertEquals(21, saved.get("endHeight").getAsInt());
        assertTrue(saved.has("education"));

        PersonalInfoConditionActivity again = openAndLoad(R.id.mspLlCondition, PersonalInfoConditionActivity.class);
        assertEquals("160cm-170cm", text(again, R.id.picTvHeight));
        assertEquals("本科", text(again, R.id.picTvEducation));
        assertEquals("不限", text(again, R.id.picTvMarry));
    }

    @Test
    public void friendAreaStaysWhenItsChoiceIsLeftByBack() {
        Member me = member("阿强", 1);
        logIn(me);
        PersonalInfoConditionActivity condition = openAndLoad(R.id.mspLlCondition, PersonalInfoConditionActivity.class);
        condition.findViewById(R.id.picLlArea).performClick();
        AlertDialog area = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        ((Spinner) area.findViewById(R.id.daSpnProvince)).setSelection(3);
        idle();
        ((Spinner) area.findViewById(R.id.daSpnCity)).setSelection(2);
        idle();
        area.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // twice opened again and left by the back key: the chosen area stays
        for (int i = 0; i < 2; i++) {
            condition.findViewById(R.id.picLlArea).performClick();
            idle();
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            idle();
        }
        assertEquals("广东 深圳", text(condition, R.id.picTvArea));
        condition.findViewById(R.id.picBtnSubmit).performClick();
        waitFor("the condition saved", condition::isFinishing);
        JsonObject saved = StandInServer.store().netif.conditions.get(me.id());
        assertEquals(3, saved.get("province").getAsInt());
        assertEquals(4, saved.get("city").getAsInt());
    }
}
