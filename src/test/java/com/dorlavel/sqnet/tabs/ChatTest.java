package com.dorlavel.sqnet.tabs;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.widget.TextView;
import com.dorlavel.sqnet.activity.ChatNoticeActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.common.UserApi;
import java.io.File;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.DeviceMedia;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.StartActivity;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.message.Message;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Chat between two members, the secretary and the notices, and pushes. A phone-sized screen: the input panel opens under the list. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class ChatTest extends TabsTestCase {

    long adam;
    long bella;

    /** Bella liked Adam with a message: the server has their conversation. Adam uses the phone. */
    void conversation() {
        bella = login("13800000002", "Bella", 1);
        adam = login("13800000001", "Adam", 0);
        switchTo(bella);
        HashMap<String, Object> body = new HashMap<>();
        body.put("to", adam);
        body.put("content", "Hello Adam");
        assertEquals(0, await(ApiClient.create(MessageApi.class).sendLike(RequestBodies.toJsonBody(body))).getCode());
        switchTo(adam);
    }

    /** Whether the phone shows a notification of the peer's messages. */
    static boolean notified(long peer) {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification((int) peer) != null;
    }

    /** Adam's main menu (it binds his push alias): Bella's like reaches the phone by push and is notified. */
    MainMenuActivity adamsPhone() {
        MainMenuActivity menu = openMenu();
        waitFor("Bella's like by push", () -> notified(bella));
        return menu;
    }

    /** The messages tab's row of the peer, as shown. */
    static View row(MainMenuActivity menu, String name) {
        menu.findViewById(R.id.tab_message).performClick();
        settle();
        ViewGroup list = ((app.home.MessageFragment) menu.tabs[2]).binding.divList;
        waitFor("the row of " + name, () -> texts(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Opens the conversation with the peer from the messages tab, as the user does. */
    <T extends Activity> T openChat(MainMenuActivity menu, String name, Class<T> screen) {
        row(menu, name).performClick();
        return next(menu, screen);
    }

    static List<JsonObject> sent(long from, long to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : StandInServer.store().messages) {
            if (m.get("fromId").getAsLong() == from && m.get("toId").getAsLong() == to) {
                found.add(m);
            }
        }
        return found;
    }

    static List<String> contents(ChatActivity chat) {
        List<String> list = new ArrayList<>();
        for (Object m : chat.messages) {
            list.add(((Message) m).getContent());
        }
        return list;
    }

    static boolean allSent(ChatActivity chat) {
        for (Object m : chat.messages) {
            if (((Message) m).getDirection() == 1 && !MessageEnum.STATUS_SUCCESS.value.equals(((Message) m).getStatus())) {
                return false;
            }
        }
        return true;
    }

    void sendText(ChatActivity chat, String text) {
        chat.binding.messageContent.setText(text);
        chat.binding.buttonSend.performClick();
        idle();
    }

    /** Picks the picture in the album (the picker stand-in) and hands the pick back to the chat. */
    void sendPicture(ChatActivity chat) throws Exception {
        Uri sea = DeviceMedia.addPicture(chat, "sea.jpg", 60, 40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.binding.activeAlbum.performClick();
        pick(chat, sea);
    }

    /** Holds the voice button for ms (the recorder writes its file), then lets go; returns the recording's file. */
    File holdVoice(ChatActivity chat, long ms) throws Exception {
        return holdVoice(chat.binding.buttonRecord, chat.binding.messageSound, () -> chat.recorder.outputFile, ms);
    }

    File holdVoice(View record, View button, java.util.function.Supplier<File> output, long ms) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        record.performClick();
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the device's recorder fills the file it was given (Robolectric's recorder writes nothing)
        File file = output.get();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'});
        }
        // the recorder times the recording by the wall clock
        Thread.sleep(ms);
        frames(ms);
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        return file;
    }

    @Test
    public void twoMembersChatAndTheReplyArrivesByPush() throws Exception {
        conversation();
        MainMenuActivity menu = adamsPhone();
        ChatActivity chat = openChat(menu, "Bella", ChatActivity.class);
        waitFor("the conversation's message", () -> contents(chat).equals(List.of("Hello Adam")));

        sendText(chat, "Hi Bella");
        sendPicture(chat);
        holdVoice(chat, 1200);
        waitFor("three messages on the server", () -> sent(adam, bella).size() == 3 && allSent(chat));
        List<JsonObject> sent = sent(adam, bella);
        assertEquals("Hi Bella", sent.get(0).get("content").getAsString());
        assertEquals(2, sent.get(1).get("type").getAsInt());
        assertEquals(60, sent.get(1).get("width").getAsInt());
        assertEquals(3, sent.get(2).get("type").getAsInt());
        assertTrue(sent.get(2).get("duration").getAsLong() >= 1000);
        waitFor("the voice bubble", () -> chat.binding.pageRecyclerview.findViewById(R.id.div_sound) != null);
        assertEquals(chat.minBubbleWidth, chat.binding.pageRecyclerview.findViewById(R.id.div_sound).getLayoutParams().width);
        assertTrue(StandInServer.store().media.containsKey(sent.get(1).get("content").getAsString()));
        assertTrue(StandInServer.store().media.containsKey(sent.get(2).get("content").getAsString()));
        // the phone's store has them as sent, with the server's ids
        for (Object m : new ChatDatabase(chat).getMessages(adam, bella)) {
            assertEquals(MessageEnum.STATUS_SUCCESS.value, ((Message) m).getStatus());
            assertTrue(((Message) m).getId() > 0);
        }

        // Bella's phone lists them in order and she answers
        switchTo(bella);
        MainMenuActivity hers = openMenu();
        waitFor("Adam's messages by push", () -> notified(adam));
        ChatActivity herChat = openChat(hers, "Adam", ChatActivity.class);
        waitFor("Adam's messages", () -> herChat.messages.size() == 3);
        List<Integer> types = new ArrayList<>();
        for (Object m : herChat.messages) {
            types.add(((Message) m).getType());
        }
        assertEquals(List.of(1, 2, 3), types);
        assertEquals("Hi Bella", contents(herChat).get(0));
        waitFor("them on her screen", () -> texts(herChat.binding.pageRecyclerview).contains("Hi Bella"));
        sendText(herChat, "Nice to meet you");
        waitFor("the reply sent", () -> allSent(herChat) && sent(bella, adam).size() == 2);
        // back on Adam's phone the push arrives: stored, notified, shown in the open chat
        switchTo(adam);
        waitFor("the reply in Adam's chat", () -> texts(chat.binding.pageRecyclerview).contains("Nice to meet you"));
        assertTrue(contents(new ChatDatabase(chat).getMessages(adam, bella)).contains("Nice to meet you"));
        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification((int) bella);
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        MemberUtils.saveInt(1, StartActivity.AGREED_KEY);
        StartActivity start = open(StartActivity.class, tap);
        assertEquals(2, next(start, MainMenuActivity.class).currentTab);
    }

    static List<String> contents(List<?> messages) {
        List<String> list = new ArrayList<>();
        for (Object m : messages) {
            list.add(((Message) m).getContent());
        }
        return list;
    }

    @Test
    public void anEmptyTextIsNotSent() {
        conversation();
        ChatActivity chat = openChat(adamsPhone(), "Bella", ChatActivity.class);
        waitFor("the conversation's message", () -> chat.messages.size() == 1);
        sendText(chat, "   ");
        settle();
        assertEquals(1, chat.messages.size());
        assertTrue(sent(adam, bella).isEmpty());
        assertEquals("   ", chat.binding.messageContent.getText().toString());
    }

    @Test
    public void secretaryAndNoticesOpenFromTheMessagesTab() throws Exception {
        bella = login("13800000002", "Bella", 1);
        adam = login("13800000001", "Adam", 0);
        switchTo(bella);
        HashMap<String, Object> like = new HashMap<>();
        like.put("target", adam);
        like.put("status", true);
        assertEquals(0, await(ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(like))).getCode());
        switchTo(adam);
        MainMenuActivity menu = openMenu();
        waitFor("the notice by push", () -> notified(0));
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(menu.getString(R.string.title_notice), shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle());

        ChatNoticeActivity notices =
                openChat(menu, menu.getString(R.string.title_notice), ChatNoticeActivity.class);
        waitFor("the notice", () -> texts(notices.noticeList).contains("有人喜欢了你，快去看看吧"));

        ChatSystemActivity secretary =
                openChat(menu, menu.getString(R.string.app_user), ChatSystemActivity.class);
        waitFor("the secretary's greeting on the server", () -> !sent(1, adam).isEmpty());
        String greeting = sent(1, adam).get(0).get("content").getAsString();
        waitFor("the secretary's greeting", () -> texts(secretary.binding.pageRecyclerview).contains(greeting));
        secretary.binding.messageContent.setText("How do I get verified?");
        secretary.binding.buttonSend.performClick();
        waitFor("the question on the server", () -> !sent(adam, 1).isEmpty());
        assertEquals("How do I get verified?", sent(adam, 1).get(0).get("content").getAsString());
        waitFor("the question shown", () -> texts(secretary.binding.pageRecyclerview).contains("How do I get verified?"));
        // a voice of a second or two has the narrowest bubble
        holdVoice(secretary.binding.buttonRecord, secretary.binding.messageSound, () -> secretary.voiceRecorder.outputFile, 1200);
        waitFor("the voice on the server", () -> sent(adam, 1).size() == 2);
        waitFor("the voice bubble", () -> secretary.binding.pageRecyclerview.findViewById(R.id.div_sound) != null);
        assertEquals(secretary.minAudioWidth, secretary.binding.pageRecyclerview.findViewById(R.id.div_sound).getLayoutParams().width);
    }

    @Test
    public void aVisitComesAsTheSecretarysNoticeThatOpensTheVisitorsPage() {
        adam = login("13800000001", "Adam", 0);
        bella = login("13800000002", "Bella", 1);
        // Bella opens Adam's detail: her app records the visit
        HashMap<String, Object> visit = new HashMap<>();
        visit.put("targetId", adam);
        assertEquals(0, await(ApiClient.create(UserApi.class).saveAccess(RequestBodies.toJsonBody(visit))).getCode());
        switchTo(adam);
        MainMenuActivity menu = openMenu();
        ChatSystemActivity secretary = openChat(menu, menu.getString(R.string.app_user), ChatSystemActivity.class);
        waitFor("the notice", () -> texts(secretary.binding.pageRecyclerview).contains("有人看过你，快去看看吧"));

        View detail = find(secretary.binding.pageRecyclerview, v -> v.getId() == R.id.div_item_view && v.isShown());
        assertTrue(texts(detail).contains("查看详情"));
        detail.performClick();
        assertTrue(secretary.isFinishing());
        assertEquals(1, menu.currentTab);
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) ((app.home.LikeFragment) menu.tabs[1]).binding.c).getCurrentItem());
    }

    static void message(long to, String text) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("to", to);
        body.put("type", 1);
        body.put("content", text);
        assertEquals(0, await(ApiClient.create(MessageApi.class).sendMessage(RequestBodies.toJsonBody(body))).getCode());
    }

    @Test
    public void aPushFromTheChatInFrontIsShownUnnotifiedOthersAreNotifiedAndCounted() {
        conversation();
        long cora = login("13800000003", "Cora", 1);
        switchTo(adam);
        MainMenuActivity menu = adamsPhone();
        ChatActivity chat = openChat(menu, "Bella", ChatActivity.class);
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(chat, ChatActivity.class);
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(front));

        switchTo(bella);
        message(adam, "Are you there?");
        switchTo(cora);
        message(adam, "Hi from Cora");
        switchTo(adam);

        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("Bella's message in the chat, Cora's notified", () -> contents(chat).contains("Are you there?") && notified(cora));
        assertEquals(null, shadowOf(notifications).getNotification((int) bella));
        assertNotNull(shadowOf(notifications).getNotification((int) cora));
        ChatDatabase store = new ChatDatabase(chat);
        assertEquals(0, (int) store.getConverse(adam, bella).getUnread());
        assertEquals(1, (int) store.getConverse(adam, cora).getUnread());
        assertEquals(List.of("Hi from Cora"), contents(store.getMessages(adam, cora)));
        View coraRow = row(menu, "Cora");
        assertEquals("1", ((TextView) coraRow.findViewById(R.id.row_num)).getText().toString());
    }

    @Test
    public void sendingToAClosedAccountDropsTheConversation() {
        conversation();
        switchTo(bella);
        assertEquals(0, await(ApiClient.create(UserApi.class).logoff()).getCode());
        switchTo(adam);
        ChatActivity chat = openChat(adamsPhone(), "Bella", ChatActivity.class);
        waitFor("the conversation's message", () -> chat.messages.size() == 1);

        sendText(chat, "Still there?");
        waitFor("the chat closing", chat::isFinishing);
        assertTrue(sent(adam, bella).isEmpty());
        assertEquals(null, new ChatDatabase(chat).getConverse(adam, bella));
        assertTrue(new ChatDatabase(chat).getMessages(adam, bella).isEmpty());
    }

    @Test
    public void aVoiceShorterThanASecondIsDiscarded() throws Exception {
        conversation();
        ChatActivity chat = openChat(adamsPhone(), "Bella", ChatActivity.class);
        waitFor("the conversation's message", () -> chat.messages.size() == 1);
        File file = holdVoice(chat, 300);
        settle();
        assertEquals(1, chat.messages.size());
        assertTrue(!file.exists());
        assertTrue(sent(adam, bella).isEmpty());
        assertEquals("录制的时间过短", ShadowToast.getTextOfLatestToast());
    }
}
