package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InviteDetailActivity;
import com.dorlavel.sqnet.activity.InviteEditActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.PayShowActivity;
import com.dorlavel.sqnet.activity.RecommendListActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.BindTelRequest;
import com.dorlavel.sqnet.netif.BindTelResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.SendInviteRequest;
import com.dorlavel.sqnet.netif.SendInviteResponse;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Invitations of the older version: the main screen's invite tab lists the invites received;
 * a recommendation is invited from it, a received one is opened, refused or (members only) accepted.
 */
public class InvitesTest extends OldTestCase {

    /** The member's phone, verified (as TelVerifyActivity binds it); this phone's user keeps it. */
    private static void bindPhone(Member member, String mobile) {
        BindTelRequest bind = by(member, new BindTelRequest());
        bind.setRequestId("BindTel");
        bind.setTelNo(mobile);
        assertEquals("100", send(bind, NetIfStub.BindTel, BindTelResponse.class).getResponseCode());
        UserInfoMy me = BasicApplication.GetInstance().GetUserInfoMy();
        if (member.name.equals(me.getUserName())) {
            me.setTelNo(mobile);
            BasicApplication.GetInstance().SetUserInfoMy(me);
        }
    }

    private static Activity invitesTab(MainActivity main) {
        main.findViewById(R.id.mainRlInvite).performClick();
        frames(100);
        return tab(main, MainActivity.TAB_INVITE);
    }

    /** She invites him, as her invite form sends it. */
    private static void invites(Member her, Member him) {
        SendInviteRequest send = by(her, new SendInviteRequest());
        send.setRequestId("SendInvite");
        send.setTargetUserName(him.name);
        send.setPayType(1);
        send.setInviteTime("2030-05-01 18:00");
        send.setSpace("人民公园");
        send.setDesci("一起散步吧");
        assertEquals("100", send(send, NetIfStub.SendInvite, SendInviteResponse.class).getResponseCode());
    }

    @Test
    public void inviteARecommendedMember() {
        Member her = member("小红", 0);
        Member me = member("阿强", 1);
        logIn(me, 1);
        bindPhone(me, "13900000005");
        MainActivity main = openMain();
        Activity invites = invitesTab(main);
        waitFor("no invites yet", () -> invites.findViewById(R.id.invitelistLlNothing).getVisibility() == View.VISIBLE);
        invites.findViewById(R.id.invitelistBtnPublish).performClick();
        RecommendListActivity recommended = next(main, RecommendListActivity.class);
        ListView list = recommended.findViewById(R.id.mListView);
        waitFor("the recommendations", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("小红"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InviteEditActivity edit = next(recommended, InviteEditActivity.class);
        edit.findViewById(R.id.ieBtnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogbtn2BtnConfirm).performClick();
        waitFor("the invite sent", () -> "约会邀请发送成功，请耐心等待Ta的回应".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invite = StandInServer.store().netif.invites.get(0);
        assertEquals(her.id(), invite.get("to").getAsLong());
        assertEquals("联系后再确定", invite.get("space").getAsString());
    }

    @Test
    public void receivedInviteHidesItsPlaceUntilAcceptedAndIsRefused() {
        Member her = member("小红", 0);
        bindPhone(her, "13900000006");
        Member me = member("阿强", 1);
        logIn(me, 1);
        MainActivity main = openMain();
        invites(her, me);
        waitFor("the invite's notice", () -> notification(2) != null);
        assertTrue(notification(2).startsWith("小红想和你约会哦！"));

        Activity invites = invitesTab(main);
        ListView list = invites.findViewById(R.id.mListView);
        waitFor("the invite", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("待回复"));
        assertFalse(rows(list).get(0).contains("人民公园"));
        assertFalse(rows(list).get(0).contains("一起散步吧"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InviteDetailActivity detail = next(main, InviteDetailActivity.class);
        TextView place = detail.findViewById(R.id.invitedetailTvSpaces);
        waitFor("the detail", () -> place.getText().length() > 0);
        assertEquals("不可见(接受约会后可见)", place.getText().toString());

        // accepting is for members: the service page opens
        detail.findViewById(R.id.invitedetailBtnAccept).performClick();
        waitFor("the service page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        next(detail, PayShowActivity.class);
        detail.findViewById(R.id.invitedetailBtnRefuse).performClick();
        JsonObject invite = StandInServer.store().netif.invites.get(0);
        waitFor("the refusal", () -> invite.get("status").getAsInt() == 2);
    }

    @Test
    public void acceptedInviteShowsHerPhone() {
        Member her = member("小红", 0);
        bindPhone(her, "13900000006");
        Member me = member("阿强", 1);
        logIn(me, 1);
        // he is a member (a server-side state that no stand-in sets)
        StandInServer.store().netif.serviceLevels.put(me.id(), 10);
        MainActivity main = openMain();
        invites(her, me);
        ListView list = invitesTab(main).findViewById(R.id.mListView);
        waitFor("the invite", () -> rows(list).size() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InviteDetailActivity detail = next(main, InviteDetailActivity.class);
        TextView phone = detail.findViewById(R.id.invitedetailTvTelNo);
        waitFor("the detail", () -> phone.getText().length() > 0);
        assertEquals("不可见(接受约会后可见)", phone.getText().toString());
        detail.findViewById(R.id.invitedetailBtnAccept).performClick();
        waitFor("the phone shown", () -> "13900000006".equals(phone.getText().toString()));
        // a finger's tap: a disabled view takes none
        assertTrue("the number takes a tap", phone.isEnabled());
        phone.performClick();
        assertEquals("tel:13900000006", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
