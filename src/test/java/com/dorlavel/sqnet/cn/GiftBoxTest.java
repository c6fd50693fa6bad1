package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.dorsaria.activity.PresentBoxActivity;
import cn.dorsaria.activity.PresentEditReceiveActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The space tab's gift box: a received gift accepted, and the charm it brings. */
public class GiftBoxTest extends CnTestCase {

    @Test
    public void receivedGiftIsAcceptedFromTheGiftBox() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        sendGift(lin, me, 1, 3, "送你三朵玫瑰");
        logIn(me);
        SpaceActivity space = openSpace();
        assertEquals("1个未接收礼物", SpaceTest.text(space, R.id.mspTvUnhandleGiftCnt));

        space.findViewById(R.id.mspLlPresentBox).performClick();
        PresentBoxActivity box = next(space, PresentBoxActivity.class);
        replies();
        ListView gifts = box.findViewById(R.id.pbpLvGifts);
        assertEquals("小林 送你 玫瑰花 x3  待接收", gifts.getAdapter().getItem(0));
        gifts.performItemClick(null, 0, 0);
        Intent opened = shadowOf(box).getNextStartedActivityForResult().intent;
        PresentEditReceiveActivity gift = open(PresentEditReceiveActivity.class, opened);
        assertEquals("送你三朵玫瑰", SpaceTest.text(gift, R.id.perpTvMsg));
        assertEquals("接收此礼物可增加魅力值：3", SpaceTest.text(gift, R.id.perpTvRemindYou));

        gift.findViewById(R.id.perpBtnYes).performClick();
        waitFor("the gift accepted", gift::isFinishing);
        assertEquals("礼物已接受！魅力值 + 3", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.store().dorsaria.userGifts.get(0).get("status").getAsInt());
        shadowOf(box).receiveResult(opened, shadowOf(gift).getResultCode(), shadowOf(gift).getResultIntent());
        replies();
        assertEquals("小林 送你 玫瑰花 x3  已接收", gifts.getAdapter().getItem(0));

        back(space);
        replies();
        assertEquals("魅力|3", SpaceTest.text(space, R.id.mpTvCharm));
    }
}
