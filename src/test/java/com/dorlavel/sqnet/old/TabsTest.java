package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.activity.TelVerifyActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The older version's main screen: its tabs (hosted as on a device, OldTestCase), the home tab's
 * lists of the other sex, and the recommendation card that pops up over the tabs now and then.
 */
public class TabsTest extends OldTestCase {

    /** Runs the main screen's clock until the recommendation card shows (10 to 29 s after it was asked for). */
    private static void waitForCard(MainActivity main) {
        waitFor("the recommendation", () -> {
            frames(1000);
            return main.findViewById(R.id.mainLlPart).getVisibility() == View.VISIBLE;
        });
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheOtherSexAndOpensAMember() {
        Member her = member("小红", 0);
        member("小刚", 1);
        logIn(member("阿强", 1), 1);
        MainActivity main = openMain();
        frames(500);
        View home = main.findViewById(R.id.mainFlContent);
        waitFor("the newest", () -> find(home, v -> v instanceof GridView && texts(v).contains("小红")) != null);
        assertTrue(!texts(home).contains("小刚"));
        GridView newest = (GridView) find(home, v -> v instanceof GridView && texts(v).contains("小红"));
        newest.performItemClick(newest.getChildAt(0), 0, 0);
        PersonalDetailActivity detail = next(main, PersonalDetailActivity.class);
        assertEquals(her.name, detail.getIntent().getStringExtra("target_user_name"));
    }

    @Test
    public void recommendationSaysHello() {
        Member her = member("小红", 0);
        logIn(member("阿强", 1), 1);
        MainActivity main = openMain();
        waitForCard(main);
        assertEquals("约Ta见面", text(main, R.id.recommendpartTvOptText));
        main.findViewById(R.id.recommendpartTvCancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.mainLlPart).getVisibility());
        waitForCard(main);
        assertEquals("小红", text(main, R.id.recommendpartTvNickName));
        assertEquals("打招呼", text(main, R.id.recommendpartTvOptText));
        main.findViewById(R.id.recommendpartLlOpt).performClick();
        waitFor("the hello", () -> "招呼已发出".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject hello = StandInServer.store().messages.get(0);
        assertEquals(her.id(), hello.get("toId").getAsLong());
        assertEquals(View.GONE, main.findViewById(R.id.mainLlPart).getVisibility());
    }

    @Test
    public void recommendationInvitesOnceThePhoneIsVerified() {
        Member her = member("小红", 0);
        logIn(member("阿强", 1), 1);
        MainActivity main = openMain();
        waitForCard(main);
        main.findViewById(R.id.recommendpartLlOpt).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("联系电话未验证", ((TextView) ask.findViewById(R.id.dialogbtn2TvTitle)).getText().toString());
        ask.findViewById(R.id.dialogbtn2BtnConfirm).performClick();
        TelVerifyActivity phone = next(main, TelVerifyActivity.class);
        ((EditText) phone.findViewById(R.id.tvpEtTelephone)).setText("13900000003");
        phone.findViewById(R.id.tvpBtGetVerifyCode).performClick();
        idle();
        ((EditText) phone.findViewById(R.id.tvpEtVerifyCode)).setText(smsCode("13900000003"));
        phone.findViewById(R.id.tvpBtSubmit).performClick();
        waitFor("the phone bound", phone::isFinishing);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(phone).getResultCode(), null);
        waitFor("the invite", () -> "约会邀请发送成功，请耐心等待Ta的回应".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invite = StandInServer.store().netif.invites.get(0);
        assertEquals(her.id(), invite.get("to").getAsLong());
    }
}
