package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.alipay.sdk.app.PayTask;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.OrderApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import server.ActData;
import server.StandInServer;

/**
 * Paying: the billing services are stand-ins that answer "not paid", so an order stays unpaid and
 * nothing is unlocked; only the pay provider's notice (a test's own call) marks an order paid, and
 * only a test's own call has the pay SDK answer paid.
 */
public class PayTest extends ActTestCase {

    private static void waitForUnpaidAnswer(android.content.Context context) {
        String unpaid = context.getString(R.string.found_pay_unpaid);
        waitFor("the pay answer", () -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidActivityStaysUnpaid() {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "游艇派对", 5000, 20, 7);
        logIn("13800000002", "小王", 0);
        ActivityDetailActivity detail = openRow(openList(), 0);
        assertEquals("50.00元", ((android.widget.TextView) detail.binding.rowFee.icon).getText().toString());

        detail.binding.actionButton.performClick();
        waitForUnpaidAnswer(detail);
        String toPay = detail.getString(R.string.button_act_to_pay);
        waitFor("the unpaid state", () -> toPay.equals(detail.binding.actionButton.getText().toString()));
        JsonObject order = StandInServer.store().act.orders.values().iterator().next();
        assertEquals("5000", order.get("amount").getAsString());
        assertEquals(id, order.get("targetId").getAsLong());
        assertEquals(0, order.get("status").getAsInt());

        // paying again through the pay sheet
        ShadowToast.reset();
        detail.binding.actionButton.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("pay_dialog");
        assertNotNull(sheet);
        sheet.getDialog().findViewById(R.id.dialog_ok).performClick();
        waitForUnpaidAnswer(detail);
        assertEquals(2, StandInServer.store().act.orders.size());
        StandInServer.store().act.orders.values().forEach(o -> assertEquals(0, o.get("status").getAsInt()));
        assertEquals(0, StandInServer.store().act.signs.values().iterator().next().get("isPay").getAsInt());
        back(detail);
        waitFor("the detail again", () -> toPay.equals(detail.binding.actionButton.getText().toString()));
    }

    @Test
    public void buyingVipStaysUnpaidAndEveryCheckStaysAtNonMember() {
        long me = logIn("13800000002", "小王", 0);
        mePage().binding.divMineVip.performClick();
        RightsActivity rights = next(main, RightsActivity.class);
        waitFor("the VIP goods", () -> rights.goodsList.size() == 3);
        assertEquals(rights.getString(R.string.button_buy_vip), rights.binding.vipToBuyA.getText().toString());

        rights.binding.vipToBuyA.performClick();
        waitForUnpaidAnswer(rights);
        JsonObject order = StandInServer.store().act.orders.values().iterator().next();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(0, StandInServer.store().users.get(me).base.get("isVip").getAsInt());
        assertFalse(UserFieldUtils.hasVip());
        assertEquals(rights.getString(R.string.hint_vip_no), rights.binding.infoSubs.getText().toString());
        back(main);
        waitFor("the me page", () -> GlobalData.userInfo != null);
        assertEquals(main.getString(R.string.hint_vip_not), text(main, R.id.text_vip_title));
    }

    @Test
    public void thePaySheetOpenWhenThePhoneTurnsIsShownAgain() {
        logIn("13800000002", "小王", 0);
        mePage().binding.divMineVip.performClick();
        RightsActivity rights = next(main, RightsActivity.class);
        waitFor("the VIP goods", () -> rights.goodsList.size() == 3);
        rights.binding.buttonPayStyle.performClick();
        idle();
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(rights), "controller");
        RightsActivity turned = (RightsActivity) screen.recreate().get();
        idle();
        assertNotNull(turned.getSupportFragmentManager().findFragmentByTag("pay_dialog"));
    }

    @Test
    public void aPaidVipOrderShowsTheMembershipOnTheRightsPage() {
        logIn("13800000002", "小王", 0);
        mePage().binding.divMineVip.performClick();
        RightsActivity rights = next(main, RightsActivity.class);
        waitFor("the VIP goods", () -> rights.goodsList.size() == 3);
        // the pay provider answers paid and notifies the server (a test's own calls)
        PayTask.resultStatus = "9000";
        rights.binding.vipToBuyA.performClick();
        String done = rights.getString(R.string.found_pay_done);
        waitFor("the pay answer", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        ActData.payNotify(StandInServer.store(), StandInServer.store().act.orders.keySet().iterator().next());
        frames(300);
        String renew = rights.getString(R.string.button_buy_vip_3);
        waitFor("the VIP state", () -> renew.equals(rights.binding.vipToBuyA.getText().toString()));
        assertTrue(rights.binding.infoSubs.getText().toString().endsWith(rights.getString(R.string.label_time_pass)));
    }

    @Test
    public void onlyThePayProvidersNoticeMarksASignUpPaid() {
        long mm = logIn("13800000001", "月老", 1);
        publish(mm, "游艇派对", 5000, 20, 7);
        logIn("13800000002", "小王", 0);
        ActivityDetailActivity detail = openRow(openList(), 0);
        detail.binding.actionButton.performClick();
        waitForUnpaidAnswer(detail);
        long orderId = StandInServer.store().act.orders.keySet().iterator().next();

        // an order for another amount is refused
        Map<String, Object> cheap = new HashMap<>();
        cheap.put("goodsType", 2);
        cheap.put("amount", 1);
        cheap.put("payType", 1);
        cheap.put("goodsCode", 11);
        cheap.put("targetId", detail.activityId);
        assertFalse(await(ApiClient.create(OrderApi.class).createOrder(RequestBodies.toJsonBody(cheap))).getCode() == 0);

        ActData.payNotify(StandInServer.store(), orderId);
        back(detail);
        String joined = detail.getString(R.string.button_act_join);
        waitFor("the paid state", () -> joined.equals(detail.binding.actionButton.getText().toString()));
        // a paid sign-up needs no other order
        cheap.put("amount", 5000);
        assertFalse(await(ApiClient.create(OrderApi.class).createOrder(RequestBodies.toJsonBody(cheap))).getCode() == 0);
    }
}
