package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ActData;
import server.StandInServer;

/** The rules the activity jobs rest on: tabs, places per sex, required checks, paying and leaving. */
public class ActivityRulesTest extends ActTestCase {

    private static String title(ActivitiesActivity list, int index) {
        return text(rows(list.binding.pageRecyclerview).get(index), R.id.block_title);
    }

    private static int signUp(long id) {
        return await(ApiClient.create(ActivityApi.class).signUp(RequestBodies.toJsonBody(id))).getCode();
    }

    @Test
    public void tabsShowMySignUpsAndTheEndedOnes() {
        long mm = logIn("13800000001", "月老", 1);
        long open = publish(mm, "春季徒步", 0, 20, 7);
        publish(mm, "冬日温泉", 0, 20, -3);
        logIn("13800000002", "小王", 0);
        assertEquals(0, signUp(open));
        ActivitiesActivity list = openList();
        waitFor("the counts", () -> text(list, R.id.radio_my_num).equals("（1）") && text(list, R.id.radio_over_num).equals("（1）"));
        assertEquals("（2）", text(list, R.id.radio_all_num));

        list.binding.tabMine.performClick();
        waitFor("my sign-ups", () -> list.activities.size() == 1);
        assertEquals("春季徒步", title(list, 0));
        assertEquals(list.getString(R.string.button_act_join), text(rows(list.binding.pageRecyclerview).get(0), R.id.block_button));

        list.binding.tabOver.performClick();
        waitFor("the ended ones", () -> list.activities.size() == 1 && title(list, 0).equals("冬日温泉"));
        assertEquals(list.getString(R.string.button_act_over), text(rows(list.binding.pageRecyclerview).get(0), R.id.block_button));
        // an ended activity takes no sign-up
        ActivityDetailActivity ended = openRow(list, 0);
        assertEquals(ended.getString(R.string.button_act_over), ended.binding.actionButton.getText().toString());
        ended.binding.actionButton.performClick();
        idle();
        assertEquals(1, StandInServer.store().act.signs.size());
        assertNotEquals(0, signUp(ended.activityId));
    }

    @Test
    public void placesAreCountedPerSex() {
        long mm = logIn("13800000001", "月老", 1);
        JsonObject places = new JsonObject();
        places.addProperty("isGender", 1);
        places.addProperty("maleCount", 1);
        places.addProperty("femaleCount", 1);
        long id = publish(mm, "相亲晚宴", 0, 2, 7, places);
        member("13800000003", "小李", 0);
        assertEquals(0, signUp(id));

        logIn("13800000002", "小王", 0);
        ActivityDetailActivity detail = openRow(openList(), 0);
        assertEquals(detail.getString(R.string.button_act_full), detail.binding.actionButton.getText().toString());
        detail.binding.actionButton.performClick();
        idle();
        assertEquals(1, StandInServer.store().act.signs.size());
        assertNotEquals(0, signUp(id));

        logIn("13800000004", "小红", 1);
        ActivitiesActivity list = openList();
        ActivityDetailActivity forHer = openRow(list, 0);
        assertEquals(forHer.getString(R.string.button_act_enter), forHer.binding.actionButton.getText().toString());
        forHer.binding.actionButton.performClick();
        waitFor("her sign-up", () -> StandInServer.store().act.signs.size() == 2);
    }

    @Test
    public void anActivityAskingForRealNameSendsTheUserToVerifyFirst() {
        long mm = logIn("13800000001", "月老", 1);
        JsonObject checked = new JsonObject();
        checked.addProperty("collectInfo", "1");
        publish(mm, "实名交友会", 0, 20, 7, checked);
        logIn("13800000002", "小王", 0);
        ActivityDetailActivity detail = openRow(openList(), 0);
        detail.binding.actionButton.performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.label_to_auth), ((android.widget.TextView) popup.findViewById(R.id.popup_confirm)).getText().toString());
        popup.findViewById(R.id.popup_confirm).performClick();
        assertEquals(MineAuthActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandInServer.store().act.signs.isEmpty());
        assertNotEquals(0, signUp(detail.activityId));
    }

    @Test
    public void matchmakerFiltersByPaymentAndSexAndTakesAUserOff() throws Exception {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "游艇派对", 5000, 20, 7);
        member("13800000002", "小王", 0);
        assertEquals(0, signUp(id));
        member("13800000004", "小红", 1);
        assertEquals(0, signUp(id));
        // her fee is paid (the pay provider's notice to the server)
        java.util.Map<String, Object> fee = new java.util.HashMap<>();
        fee.put("goodsType", 2);
        fee.put("amount", 5000);
        fee.put("payType", 1);
        fee.put("goodsCode", 11);
        fee.put("targetId", id);
        long orderId = await(ApiClient.create(com.dorlavel.sqnet.common.OrderApi.class).createOrder(RequestBodies.toJsonBody(fee))).getData().getId();
        ActData.payNotify(StandInServer.store(), orderId);

        logIn("13800000001", "月老", 1);
        mePage().binding.divMatchmaker.performClick();
        MatchmakerActivity home = next(main, MatchmakerActivity.class);
        home.binding.manageActAll.performClick();
        ActivitiesActivity managed = next(home, ActivitiesActivity.class);
        waitFor("the managed activities", () -> managed.activities.size() == 1);
        ActivityDetailActivity detail = openRow(managed, 0);
        detail.binding.joinDiv.performClick();
        ActivityUsersActivity users = next(detail, ActivityUsersActivity.class);
        waitFor("the counts", () -> text(users, R.id.radio_paid_num).equals("（1）") && text(users, R.id.radio_pno_num).equals("（1）"));
        // the sign-in code to show at the door is the server's picture
        users.binding.signQr.performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, code.findViewById(R.id.popup_pic).getVisibility());
        java.net.HttpURLConnection picture = (java.net.HttpURLConnection) new java.net.URL(
                app.net.ServerAddress.root + "media/" + users.activityVO.getSignQrPics()).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertEquals("image/png", picture.getContentType());
        code.dismiss();

        users.binding.radioUserPaid.performClick();
        waitFor("the paid", () -> users.users.size() == 1 && "小红".equals(users.users.get(0).getNickName()));
        users.binding.radioUserPno.performClick();
        waitFor("the unpaid", () -> users.users.size() == 1 && "小王".equals(users.users.get(0).getNickName()));
        users.binding.radioUserAll.performClick();
        waitFor("everyone", () -> users.users.size() == 2);
        users.binding.selectCurrent.performClick();
        users.binding.selectFemale.performClick();
        waitFor("the women", () -> users.users.size() == 1 && "小红".equals(users.users.get(0).getNickName()));
        waitFor("the women's counts", () -> text(users, R.id.radio_all_num).equals("（1）"));

        rows(users.binding.pageRecyclerview).get(0).performClick();
        ActivityUserInfoActivity info = next(users, ActivityUserInfoActivity.class);
        assertEquals(info.getString(R.string.label_fee_already), info.binding.userFeeYn.getText().toString());
        info.binding.buttonOut.performClick();
        waitFor("her taken off", info::isFinishing);
        waitFor("the list again", () -> users.users.isEmpty());
        assertEquals(1, StandInServer.store().act.signs.size());
        assertEquals(StandInServer.store().userByMobile("13800000002").id,
                StandInServer.store().act.signs.values().iterator().next().get("userid").getAsLong());
    }
}
