package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsaria.activity.PresentBoxActivity;
import cn.dorsaria.activity.PresentEditSendActivity;
import cn.dorsaria.activity.PresentPageActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PayUMoneyActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * A gift chosen on the gift page, started as a member's detail page starts it (the member, the
 * page type), sent with a few words, and seen by its receiver in the gift box; one the member
 * cannot pay for leads to topping up.
 */
public class GiftSendTest extends CnTestCase {

    @Test
    public void giftIsChosenSentAndSeenByItsReceiver() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        logIn(me);
        openSpace();
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), PresentPageActivity.class)
                .putExtra("targetusername", lin.name).putExtra("pagetype", "PersonalDetailActivity");
        PresentPageActivity gifts = open(PresentPageActivity.class, choose);
        GridView grid = gifts.findViewById(R.id.ppGvPresent);
        waitFor("the gifts", () -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        PresentEditSendActivity send = next(gifts, PresentEditSendActivity.class);
        assertEquals("玫瑰花", SpaceTest.text(send, R.id.pespTvPresentName));
        ((EditText) send.findViewById(R.id.pespEtMsg)).setText("一朵玫瑰送给你");
        send.findViewById(R.id.pespBtnSend).performClick();
        waitFor("the gift sent", send::isFinishing);
        assertEquals("礼物发送成功，等待对方接收中！魅力+1\n你们已进入到对方的特别关注里！", ShadowToast.getTextOfLatestToast());

        logIn(lin);
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlPresentBox).performClick();
        PresentBoxActivity box = next(space, PresentBoxActivity.class);
        replies();
        assertEquals("阿强 送你 玫瑰花 x1  待接收", ((ListView) box.findViewById(R.id.pbpLvGifts)).getAdapter().getItem(0));
    }

    @Test
    public void giftPicturesAllArriveWhenAVolumeKeyIsPressedWhileTheyLoad() {
        logIn(member("阿强", 1));
        openSpace();
        PresentPageActivity gifts = open(PresentPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PresentPageActivity.class)
                .putExtra("targetusername", member("小林", 0).name).putExtra("pagetype", "PersonalDetailActivity"));
        GridView grid = gifts.findViewById(R.id.ppGvPresent);
        waitFor("the gifts shown", () -> grid.getChildCount() == 4);
        gifts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitFor("the gift pictures", () -> {
            for (int i = 0; i < 4; i++) {
                ImageView picture = (ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
                if (shadowOf(picture.getDrawable()).getCreatedFromResId() == R.drawable.default_head) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void giftBeyondTheMembersUcoinsLeadsToTopUp() {
        Member lin = member("小林", 0);
        logIn(member("阿强", 1));
        openSpace();
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), PresentPageActivity.class)
                .putExtra("targetusername", lin.name).putExtra("pagetype", "PersonalDetailActivity");
        PresentPageActivity gifts = open(PresentPageActivity.class, choose);
        GridView grid = gifts.findViewById(R.id.ppGvPresent);
        waitFor("the gifts", () -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        PresentEditSendActivity send = next(gifts, PresentEditSendActivity.class);
        send.findViewById(R.id.pespBtnSend).performClick();

        // 20 U-coins, and the new member has none: the offer of the moment, then the ways to pay
        waitFor("the offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn2) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn2).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足", ((TextView) pay.findViewById(R.id.dialogpcomlistTvTitle)).getText().toString());
        pay.findViewById(R.id.dialogpcomlistTv2).performClick();
        next(send, PayUMoneyActivity.class);
        assertFalse(send.isFinishing());
        assertTrue(StandInServer.store().dorsaria.userGifts.isEmpty());
    }
}
