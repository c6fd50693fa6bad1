package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.GetMoneyActivity;
import com.dorlavel.sqnet.activity.MyWalletActivity;
import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.activity.PayServerBlueActivity;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.netif.GiveRoseRequest;
import com.dorlavel.sqnet.netif.GiveRoseResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.SetAlbumRuleRequest;
import com.dorlavel.sqnet.netif.SetAlbumRuleResponse;
import com.dorlavel.sqnet.netif.UploadAlbumRequest;
import com.dorlavel.sqnet.netif.UploadAlbumResponse;
import com.dorlavel.sqnet.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Money in the older version: a service bought (its order stays unpaid: the billing stand-ins
 * answer so), a locked picture opened with roses, and the roses a member received drawn as money to her WeChat account, which WeChat
 * signs in only when the test has a WeChat user sign in.
 */
public class MoneyTest extends OldTestCase {

    /** WeChat's answer, which the stand-in sent to the app's entry screen, handled there. */
    private static void wechatAnswers(Activity asker) {
        waitFor("WeChat's answer", () -> shadowOf(asker).peekNextStartedActivity() != null);
        WXEntryActivity entry = next(asker, WXEntryActivity.class);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void serviceOrderStaysUnpaid() {
        Member me = member("阿强", 1);
        logIn(me, 1);
        PayServerBlueActivity services = open(PayServerBlueActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayServerBlueActivity.class));
        ListView list = services.findViewById(R.id.payserverblueLvServer);
        waitFor("the services", () -> rows(list).size() == 2);
        list.performItemClick(null, 0, 0);
        waitFor("the order", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView ways = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ways.performItemClick(null, 1, 1);
        PayActivity pay = next(services, PayActivity.class);
        assertEquals(me.name, ((TextView) pay.findViewById(R.id.payTvOrderAcount)).getText().toString());
        wechatAnswers(pay);
        assertEquals("支付已取消", ((TextView) pay.findViewById(R.id.payTvResult)).getText().toString());
        JsonObject order = StandInServer.store().netif.orders.get(0);
        assertEquals(10, order.get("goodsType").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(StandInServer.store().netif.serviceLevels.isEmpty());
    }

    /** A picture the member puts in her album; returns its id. */
    private static String picture(Member her) {
        UploadAlbumRequest upload = by(her, new UploadAlbumRequest());
        upload.setRequestId("UploadAlbum");
        upload.setPicContent(android.util.Base64.encodeToString(new byte[]{1, 2, 3}, android.util.Base64.NO_WRAP));
        return send(upload, NetIfStub.UploadAlbum, UploadAlbumResponse.class).getAlbumInfo().getAlbumId();
    }

    @Test
    public void lockedPictureOpensForTheRosesItNames() {
        Member her = member("小红", 0);
        SetAlbumRuleRequest rule = by(her, new SetAlbumRuleRequest());
        rule.setRequestId("SetAlbumRule");
        rule.setAlbumId(picture(her));
        rule.setPicRule(1);
        assertEquals("100", send(rule, NetIfStub.SetAlbumRule, SetAlbumRuleResponse.class).getResponseCode());
        Member him = member("阿强", 1);
        StandInServer.store().netif.roses.put(him.id(), 2);
        logIn(him, 1);
        PersonalDetailActivity detail = open(PersonalDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDetailActivity.class).putExtra("target_user_name", her.name));
        LinearLayout pictures = detail.findViewById(R.id.personaldetailLlPhoto);
        // the tile asking for pictures, her head, her locked picture
        waitFor("her pictures", () -> pictures.getChildCount() == 3);
        pictures.getChildAt(2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("赠送2枝玫瑰，了解Ta的私密生活", ((TextView) ask.findViewById(R.id.dialogsetpicTvText2)).getText().toString());
        ask.findViewById(R.id.dialogsetpicBtnConfirm).performClick();
        waitFor("the picture opened", () -> !StandInServer.store().netif.unlocked.isEmpty());
        assertEquals(0, (int) StandInServer.store().netif.roses.get(him.id()));
        assertEquals(2, (int) StandInServer.store().netif.roseIncome.get(her.id()));
    }

    @Test
    public void rosesDrawnToWeChat() {
        Member her = member("小红", 0);
        String picture = picture(her);
        Member him = member("阿强", 1);
        // his roses bought (the pay provider's notice to the server), then given to her picture, 2 a time
        StandInServer.store().netif.roses.put(him.id(), 12);
        for (int i = 0; i < 6; i++) {
            GiveRoseRequest rose = by(him, new GiveRoseRequest());
            rose.setRequestId("GiveRose");
            rose.setItemId(picture);
            assertEquals("100", send(rose, NetIfStub.GiveRose, GiveRoseResponse.class).getResponseCode());
        }
        logIn(her, 0);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        waitFor("the wallet", () -> "12".equals(((TextView) wallet.findViewById(R.id.mywalletTvRoseCnt)).getText().toString()));
        assertEquals("¥6.00", ((TextView) wallet.findViewById(R.id.mywalletTvDrawMoneyCnt)).getText().toString());
        wallet.findViewById(R.id.mywalletBtnDrawMoney).performClick();
        GetMoneyActivity draw = next(wallet, GetMoneyActivity.class);
        TextView money = draw.findViewById(R.id.getmoneyTvRmbCanGet);
        waitFor("what can be drawn", () -> money.getText().toString().startsWith("¥"));
        assertEquals("¥6.00", money.getText().toString());
        // marked: WeChat, the channel the page draws to
        assertEquals(R.drawable.irli_choose, shadowOf(((android.widget.ImageView) draw.findViewById(R.id.getmoneyIvChooseWinXxin)).getDrawable()).getCreatedFromResId());

        // WeChat refuses a sign-in nobody made
        draw.findViewById(R.id.getmoneyBtnConfirm).performClick();
        wechatAnswers(draw);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.store().netif.draws.isEmpty());

        WXAPIFactory.signInOnce("wx-openid-xiaohong");
        draw.findViewById(R.id.getmoneyBtnConfirm).performClick();
        wechatAnswers(draw);
        waitFor("the draw", () -> !StandInServer.store().netif.draws.isEmpty());
        JsonObject made = StandInServer.store().netif.draws.get(0);
        assertEquals("12", made.get("drawRoseCnt").getAsString());
        assertEquals(0, (int) StandInServer.store().netif.roseIncome.get(her.id()));
        waitFor("the answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogexitTvContent) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("提现申请成功，我们会在24小时内处理，请耐心等待！", ((TextView) answer.findViewById(R.id.dialogexitTvContent)).getText().toString());
        // 我知道了: back in the wallet, the record by its channel's name, a new one with no note
        answer.findViewById(R.id.dialogexitTvCancel).performClick();
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, shadowOf(draw).getResultCode(), null);
        ListView records = wallet.findViewById(R.id.mywalletListView);
        waitFor("the record", () -> rows(records).size() == 1);
        assertEquals("提现12朵玫瑰 = 6.00元（微信） " + made.get("createTime").getAsString() + "   处理中", rows(records).get(0));
    }
}
