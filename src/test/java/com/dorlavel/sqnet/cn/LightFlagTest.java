package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.dorsaria.activity.LightFlagActivity;
import cn.dorsaria.activity.PresentPageActivity;
import cn.dorsaria.activity.TextEditActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.activity.TelVerifyActivity;
import com.dorlavel.sqnet.netif.BindTelRequest;
import com.dorlavel.sqnet.netif.BindTelResponse;
import com.dorlavel.sqnet.netif.NetIfStub;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The space tab's "可提高亮度": the member's light flags, and the screens they lead to. */
public class LightFlagTest extends CnTestCase {

    @Test
    public void lightFlagsAreShownAndTheirScreensOpen() {
        logIn(member("阿强", 1));
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlLight).performClick();
        LightFlagActivity light = next(space, LightFlagActivity.class);
        assertEquals("验证手机号码", SpaceTest.text(light, R.id.lfpTvMobile));
        assertEquals("绑定新浪微博", SpaceTest.text(light, R.id.lfpTvWeiBoSina));
        assertEquals("成为钻石会员", SpaceTest.text(light, R.id.lfpTvVip));

        // Weibo is an outside service that is not here: the bind is refused
        light.findViewById(R.id.lfpLlWeiBoSina).performClick();
        assertEquals("新浪微博暂不可用", ShadowToast.getTextOfLatestToast());
        // the phone verified on the bind page (its title, no 确定): back on the light page, it is verified
        light.findViewById(R.id.lfpLlMobile).performClick();
        TelVerifyActivity verify = next(light, TelVerifyActivity.class);
        assertEquals("手机号码验证", SpaceTest.text(verify, R.id.topbarTvTitle));
        assertEquals(View.GONE, verify.findViewById(R.id.topbarTvRightBtn).getVisibility());
        ((EditText) verify.findViewById(R.id.tvpEtTelephone)).setText("13900000003");
        verify.findViewById(R.id.tvpBtGetVerifyCode).performClick();
        idle();
        ((EditText) verify.findViewById(R.id.tvpEtVerifyCode)).setText(smsCode("13900000003"));
        verify.findViewById(R.id.tvpBtSubmit).performClick();
        waitFor("the phone verified", verify::isFinishing);
        back(light);
        assertEquals("重新验证手机号码", SpaceTest.text(light, R.id.lfpTvMobile));
    }

    @Test
    public void verifiedPhoneKeepsItsGiftSetting() {
        Member me = member("阿强", 1);
        BindTelRequest bind = new BindTelRequest();
        bind.setSessionId(me.session);
        bind.setRequestId("BindTel");
        bind.setTelNo("13900000002");
        assertEquals("100", NetIfStub.<BindTelResponse>doNetSend(bind, NetIfStub.BindTel, BindTelResponse.class).getResponseCode());
        logIn(me);
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlLight).performClick();
        LightFlagActivity light = next(space, LightFlagActivity.class);
        assertEquals("重新验证手机号码", SpaceTest.text(light, R.id.lfpTvMobile));

        light.findViewById(R.id.lfpLlMobile).performClick();
        Intent edit = shadowOf(light).getNextStartedActivityForResult().intent;
        TextEditActivity phone = open(TextEditActivity.class, edit);
        replies();
        phone.findViewById(R.id.tepIbGetTelephone).performClick();
        phone.findViewById(R.id.mspRlPresent).performClick();
        Intent choose = shadowOf(phone).getNextStartedActivityForResult().intent;
        PresentPageActivity gifts = open(PresentPageActivity.class, choose);
        GridView grid = gifts.findViewById(R.id.ppGvPresent);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        shadowOf(phone).receiveResult(choose, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
        // a count too large for a number is refused with a notice
        ((EditText) phone.findViewById(R.id.tepEtPresentCnt)).setText("99999999999");
        phone.findViewById(R.id.tepBtPresent).performClick();
        assertEquals("礼物数量太大!", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.tepEtPresentCnt)).setText("2");
        phone.findViewById(R.id.tepBtPresent).performClick();
        waitFor("the setting saved", phone::isFinishing);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject setting = StandInServer.store().dorsaria.giftSettings.get(me.id());
        assertEquals(3, setting.get("giftId").getAsInt());
        assertEquals(2, setting.get("giftCount").getAsInt());
        assertEquals(0, setting.get("isPhone").getAsInt());
    }
}
