package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LookMeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.MessageActivity;
import com.dorlavel.sqnet.activity.SysMsgActivity;
import com.dorlavel.sqnet.activity.TelVerifyActivity;
import com.dorlavel.sqnet.netif.GetPersonalDetailRequest;
import com.dorlavel.sqnet.netif.GetPersonalDetailResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.SayHelloRequest;
import com.dorlavel.sqnet.netif.SayHelloResponse;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Messages of the older version: what other members do reaches this phone as pushes (its home tab
 * binds the push alias), is stored by push/MyReceiver and shown by the message list and the chat;
 * visits and system messages are shown by their own screens, opened from their notices.
 */
public class MessagesTest extends OldTestCase {

    private static void sayHello(Member from, Member to, String text) {
        SayHelloRequest hello = by(from, new SayHelloRequest());
        hello.setRequestId("SayHello");
        hello.setTargetUserName(to.name);
        hello.setSayHelloMsg(text);
        assertEquals("100", send(hello, NetIfStub.SayHello, SayHelloResponse.class).getResponseCode());
    }

    /** The chat's message texts, top to bottom. */
    private static List<String> said(MessageActivity chat) {
        ListView list = chat.findViewById(R.id.messageLvMsgContent);
        List<String> said = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.msgdetailTvContentLeft, R.id.msgdetailTvContentRight}) {
                TextView text = row.findViewById(id);
                if (((View) text.getParent()).getVisibility() == View.VISIBLE) {
                    said.add(text.getText().toString());
                }
            }
        }
        return said;
    }

    /** The screen the notice of the push type opens when tapped. */
    private static Intent tap(int pushType) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(pushType);
        return shadowOf(notice.contentIntent).getSavedIntent();
    }

    @Test
    public void chatBothWays() {
        Member her = member("小红", 0);
        Member me = member("阿强", 1);
        logIn(me, 1);
        MainActivity main = openMain();
        sayHello(her, me, "你好呀");
        waitFor("her hello's notice", () -> notification(1) != null);
        assertEquals("小红想和你聊聊 快去看看TA都说了些什么！", notification(1));

        main.findViewById(R.id.mainRlMsg).performClick();
        frames(100);
        ListView conversations = tab(main, MainActivity.TAB_MSG).findViewById(R.id.messagelistLvMsg);
        assertEquals(main.findViewById(R.id.mainFlContent).getHeight(), tab(main, MainActivity.TAB_MSG).getWindow().getDecorView().getHeight());
        assertTrue(rows(conversations).get(0).startsWith("小红"));
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        MessageActivity chat = next(main, MessageActivity.class);
        assertEquals(List.of("你好呀"), said(chat));

        // not a member: sending is a members' right
        ((EditText) chat.findViewById(R.id.messageEtSend)).setText("在呢");
        chat.findViewById(R.id.messageBtnSend).performClick();
        waitFor("the members' notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the blue service bought (the pay provider's notice to the server)
        StandInServer.store().netif.serviceLevels.put(me.id(), 10);
        chat.findViewById(R.id.messageBtnSend).performClick();
        waitFor("the reply", () -> said(chat).size() == 2);
        JsonObject reply = StandInServer.store().messages.get(1);
        assertEquals(her.id(), reply.get("toId").getAsLong());
        assertEquals("在呢", reply.get("content").getAsString());

        sayHello(her, me, "周末有空吗");
        waitFor("her answer in the open chat", () -> said(chat).size() == 3);
        assertEquals(List.of("你好呀", "在呢", "周末有空吗"), said(chat));
    }

    @Test
    public void visitorsAreListedFromTheirNotice() {
        Member her = member("小红", 0);
        Member me = member("阿强", 1);
        logIn(me, 1);
        openMain();
        GetPersonalDetailRequest visit = by(her, new GetPersonalDetailRequest());
        visit.setRequestId("GetPersonalDetail");
        visit.setTargetUsername(me.name);
        assertEquals("100", send(visit, NetIfStub.GetPersonalDetail, GetPersonalDetailResponse.class).getResponseCode());
        waitFor("the visit's notice", () -> notification(3) != null);
        assertTrue(notification(3).startsWith("小红正在查看你的资料！"));

        LookMeActivity visitors = open(LookMeActivity.class, tap(3));
        waitFor("the visitors", () -> rows(visitors.findViewById(R.id.mListView)).size() == 1);
        assertTrue(rows(visitors.findViewById(R.id.mListView)).get(0).startsWith("小红"));
        // not a member: the visitors past the first few are kept for members
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.lookmeLlUnOpen).getVisibility());
    }

    @Test
    public void systemMessageAfterThePhoneIsVerified() {
        logIn(member("阿强", 1), 1);
        openMain();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TelVerifyActivity.class).putExtra("page_type", 1);
        TelVerifyActivity phone = open(TelVerifyActivity.class, bind);
        ((EditText) phone.findViewById(R.id.tvpEtTelephone)).setText("13900000004");
        phone.findViewById(R.id.tvpBtGetVerifyCode).performClick();
        idle();
        ((EditText) phone.findViewById(R.id.tvpEtVerifyCode)).setText(smsCode("13900000004"));
        phone.findViewById(R.id.tvpBtSubmit).performClick();
        waitFor("the phone bound", phone::isFinishing);
        frames(10_000);
        assertTrue(notification(4).startsWith("有恋小秘书 来信"));

        SysMsgActivity messages = open(SysMsgActivity.class, tap(4));
        assertTrue(rows(messages.findViewById(R.id.mListView)).get(0).contains("恭喜您，您已进行实名认证-手机认证"));
    }
}
