package com.dorlavel.sqnet.tabs;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import app.home.MessageFragment;
import app.home.MineFragment;
import app.net.ServerAddress;
import app.ui.Tagged;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MessageApi;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import app.databinding.ProfileCardBinding;
import app.home.HomeFragment;
import app.profile.LikeMeFragment;
import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.DeviceGeocoder;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.common.UserApi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import server.StandInServer;

/** The main menu's tabs, from a logged-in member and other members on the server. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class MainTabsTest extends TabsTestCase {

    /** Members: a man with an avatar (the home cards need one) and two women; the man uses the phone. */
    long man;
    long bella;
    long cora;

    void members() {
        bella = login("13800000002", "Bella", 1);
        cora = login("13800000003", "Cora", 1);
        man = login("13800000001", "Adam", 0);
        assertEquals(0, await(ApiClient.create(UserApi.class).updateAvatar(RequestBodies.toTextBody("avatar/adam.png"))).getCode());
        switchTo(man);
    }

    static HomeFragment home(MainMenuActivity menu) {
        HomeFragment home = (HomeFragment) menu.tabs[0];
        waitFor("the home cards", () -> home.cardViews.size() == 2);
        return home;
    }

    static List<String> cardNames(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (Object card : home.cardViews) {
            names.add(((ProfileCardBinding) card).nicknameText.getText().toString());
        }
        return names;
    }

    /**
     * A finger drags the top card from the middle of what it shows by fx and fy screen widths (fx > 0:
     * right = like, < 0: left = pass), in small steps as a touch screen reports them, and lets go.
     */
    static void swipe(HomeFragment home, float fx) {
        swipe(home, fx, 0);
    }

    static void swipe(HomeFragment home, float fx, float fy) {
        swipe(home, 0.5f, fx, fy, 1);
    }

    /**
     * The finger lands at share `from` of the card's width from its left; with bend 2 it starts sideways
     * and bends down (y grows with the square of the way gone).
     */
    static void swipe(HomeFragment home, float from, float fx, float fy, int bend) {
        android.graphics.Rect shown = new android.graphics.Rect();
        ((ProfileCardBinding) home.cardViews.get(0)).mainCard.getGlobalVisibleRect(shown);
        float x = shown.left + from * shown.width();
        float dx = fx * shown.width();
        float dy = fy * shown.width();
        long t = SystemClock.uptimeMillis();
        finger(home, t, 0, MotionEvent.ACTION_DOWN, x, shown.exactCenterY());
        for (int i = 1; i <= 40; i++) {
            finger(home, t, 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 40, shown.exactCenterY() + dy * (float) Math.pow(i / 40f, bend));
        }
        finger(home, t, 410, MotionEvent.ACTION_UP, x + dx, shown.exactCenterY() + dy);
        settle();
    }

    private static void finger(HomeFragment home, long down, long after, int action, float x, float y) {
        home.requireActivity().dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, x, y, 0));
    }

    static List<JsonObject> likes(long from, long to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : StandInServer.store().likes) {
            if (e.get("from").getAsLong() == from && e.get("to").getAsLong() == to) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void swipeRightOnAServerRecommendationIsALikeTheLikedUserSees() {
        members();
        MainMenuActivity menu = openMenu();
        HomeFragment home = home(menu);
        assertEquals(List.of("Bella", "Cora"), cardNames(home));
        // the first view shows the page's row alone: the card's own ends the card's content
        assertFalse(((ProfileCardBinding) home.cardViews.get(0)).floatButtons.getGlobalVisibleRect(new android.graphics.Rect()));
        // whom I like, empty, left open on the likes tab
        app.profile.LikeFragment iLike = likesPage(menu, 1);
        waitFor("nobody liked yet", () -> iLike.binding.divEmpty.getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.tab_home).performClick();
        settle();

        swipe(home, 0.4f);
        waitFor("the like on the server", () -> !likes(man, bella).isEmpty());
        assertEquals(1, likes(man, bella).get(0).get("status").getAsInt());
        assertEquals(List.of("Cora"), cardNames(home));
        // back on the likes tab, the page shown reloads
        menu.findViewById(R.id.tab_like).performClick();
        settle();
        waitFor("whom I like, anew", () -> texts(iLike.binding.listView).contains("Bella"));

        // Bella's phone: her like tab's first page (who liked me) shows Adam
        switchTo(bella);
        MainMenuActivity hers = openMenu();
        LikeMeFragment likeMe = likesPage(hers, 0);
        GridLayout grid = likeMe.binding.tagGrid;
        waitFor("who liked me", () -> grid.getChildCount() == 1 && likeMe.users.size() == 1);
        assertEquals("Adam", likeMe.users.get(0).getNickName());
    }

    @Test
    public void swipeLeftPassesWithoutALike() {
        members();
        HomeFragment home = home(openMenu());

        swipe(home, -0.4f);
        waitFor("the pass on the server", () -> !likes(man, bella).isEmpty());
        assertEquals(0, likes(man, bella).get(0).get("status").getAsInt());
        assertEquals(List.of("Cora"), cardNames(home));
        assertTrue(((ProfileCardBinding) home.cardViews.get(0)).rootLayout.isShown());
        // the server does not recommend her again: the menu opened anew loads its cards
        settle();
        HomeFragment again = (HomeFragment) openMenu().tabs[0];
        waitFor("the cards again", () -> again.cardViews.size() == 1);
        assertEquals(List.of("Cora"), cardNames(again));
        switchTo(bella);
        assertTrue(await(ApiClient.create(UserApi.class).getLikeMeAll()).getData().isEmpty());
        assertFalse(StandInServer.store().pushes.stream().anyMatch(p -> p.get("to").getAsLong() == bella));
    }

    @Test
    public void aSwipeThatBendsDownStillLikes() {
        members();
        HomeFragment home = home(openMenu());

        // from the card's left edge the card turns under the finger, so the finger slides down the
        // card's scroll view as the path bends
        swipe(home, 0.05f, 0.6f, 0.2f, 2);
        waitFor("the like on the server", () -> !likes(man, bella).isEmpty());
        assertEquals(1, likes(man, bella).get(0).get("status").getAsInt());
        assertEquals(List.of("Cora"), cardNames(home));
    }

    static void like(long target, boolean like) {
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        body.put("target", target);
        body.put("status", like);
        assertEquals(0, await(ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(body))).getCode());
    }

    @Test
    public void whomILikeAndVisitorTabsListTheServersUsers() {
        members();
        like(bella, true);
        like(cora, false);
        switchTo(cora);
        assertEquals(0, await(ApiClient.create(UserApi.class).saveAccess(RequestBodies.toJsonBody(Map.of("targetId", man)))).getCode());
        switchTo(man);

        MainMenuActivity menu = openMenu();
        // the likes tab, on its visitors page
        app.profile.AccessFragment visitors = likesPage(menu, 2);
        waitFor("the visitors", () -> visitors.binding.listLayout.getChildCount() == 1);
        assertTrue(texts(visitors.binding.listLayout).contains("Cora"));
        waitFor("the visitor count", () -> "1".contentEquals(visitors.binding.accessAllText.getText()));

        app.profile.LikeFragment iLike = likesPage(menu, 1);
        waitFor("whom I like", () -> iLike.binding.listView.getChildCount() == 1);
        assertTrue(texts(iLike.binding.listView).contains("Bella"));
        assertEquals(View.GONE, iLike.binding.divEmpty.getVisibility());
    }

    @Test
    public void theCardMenusShareRowSharesTheTopCard() {
        members();
        MainMenuActivity menu = openMenu();
        ((ProfileCardBinding) home(menu).cardViews.get(0)).operateIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("detail:" + bella));
    }

    @Test
    public void conversationListShowsTheServersConversation() {
        members();
        switchTo(bella);
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        body.put("to", man);
        body.put("content", "Hello Adam");
        assertEquals(0, await(ApiClient.create(MessageApi.class).sendLike(RequestBodies.toJsonBody(body))).getCode());
        switchTo(man);

        MainMenuActivity menu = openMenu();
        menu.findViewById(R.id.tab_message).performClick();
        settle();
        MessageFragment messages = (MessageFragment) menu.tabs[2];
        waitFor("the conversation", () -> texts(messages.binding.divList).contains("Bella"));
        List<String> rows = texts(messages.binding.divList);
        assertTrue(rows.toString(), rows.contains("Hello Adam"));
        assertEquals(menu.getString(R.string.app_user), rows.get(0));
    }

    @Test
    public void mePageShowsTheUsersDataAndItsGuideOpensTheNextStep() {
        bella = login("13800000002", "Bella", 1);
        man = login("13800000001", "Adam", 0);
        switchTo(bella);
        like(man, true);
        switchTo(man);

        MainMenuActivity menu = openMenu();
        menu.findViewById(R.id.tab_mine).performClick();
        settle();
        MineFragment mine = (MineFragment) menu.tabs[3];
        assertEquals("Adam", mine.binding.mineNickname.getText().toString());
        waitFor("the like count", () -> "1".contentEquals(mine.binding.infoAmountLikeMe.getText()));
        // no avatar yet: the guide's next step is the avatar, on the profile completion screen
        assertEquals(menu.getResources().getStringArray(R.array.guide_titles)[0], mine.binding.textGuideTitle.getText().toString());
        mine.binding.divGuideEdit.performClick();
        next(menu, CompleteProfileActivity.class);
    }

    @Test
    public void swipeRightAndDownLikesWithAMessage() {
        members();
        HomeFragment home = home(openMenu());

        swipe(home, 0.4f, 0.35f);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.content)).setText("  Hi Bella  ");
        popup.findViewById(R.id.button_send).performClick();
        waitFor("the like and its message", () -> !likes(man, bella).isEmpty()
                && StandInServer.store().messages.stream().anyMatch(m -> m.get("fromId").getAsLong() == man));
        JsonObject message = StandInServer.store().messages.stream().filter(m -> m.get("fromId").getAsLong() == man).findFirst().get();
        assertEquals(bella, message.get("toId").getAsLong());
        assertEquals("Hi Bella", message.get("content").getAsString());
        assertEquals(1, message.get("isLike").getAsInt());
        assertEquals(1, likes(man, bella).get(0).get("status").getAsInt());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void thePhonesLocationReachesTheServer() {
        members();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainMenuActivity menu = openMenu();
        waitFor("the area tree", () -> GlobalData.areaOptions != null);
        DeviceGeocoder.place(30.27, 120.15, "浙江省", "杭州市", "浙江省杭州市西湖区文三路");
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        JsonObject me = StandInServer.store().users.get(man).base;
        waitFor("the location on the server", () -> me.has("latitude"));
        assertEquals(30.27, me.get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.15, me.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aCardPlaysTheUsersVoiceFromTheServer() {
        members();
        switchTo(bella);
        assertEquals(0, await(ApiClient.create(UserApi.class).updateSound(RequestBodies.toJsonBody(
                Map.of("url", "sound/bella.mp3", "duration", 5000)))).getCode());
        switchTo(man);
        String address = ServerAddress.resolve("http://resource.example/") + "sound/bella.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        HomeFragment home = home(openMenu());
        ProfileCardBinding card = (ProfileCardBinding) home.cardViews.get(0);
        assertEquals(View.VISIBLE, card.soundDiv.getVisibility());
        assertEquals("00:05", card.soundLengthText.getText().toString());
        card.soundControlIcon.performClick();
        settle();
        assertTrue(home.mediaPlayer.playing);
        assertEquals(address, home.mediaPlayer.url);
        assertEquals(home.getString(R.string.font_pause_line), card.soundControlIcon.getText().toString());
        card.soundControlIcon.performClick();
        assertFalse(home.mediaPlayer.playing);
        assertEquals(home.getString(R.string.font_play_fill), card.soundControlIcon.getText().toString());
        // played again, the clip goes on while both cards are passed, to its end
        card.soundControlIcon.performClick();
        settle();
        swipe(home, -0.4f);
        swipe(home, -0.4f);
        frames(5000);
        assertTrue(home.cardViews.isEmpty());
        assertFalse(home.mediaPlayer.playing);
    }

    @Test
    public void afterTheDaysLikesWithoutMembershipASwipeLeadsToTheRightsPage() {
        members();
        // Adam liked ten women today (the server counts them): one more woman is left for the cards
        List<Long> liked = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            liked.add(login("1380000010" + i, "W" + i, 1));
        }
        switchTo(man);
        like(cora, true);
        for (long w : liked) {
            like(w, true);
        }
        MainMenuActivity menu = openMenu();
        // the home tab asks the server for today's counts
        waitFor("today's counts", () -> GlobalData.census != null
                && GlobalData.census.getLikeAmount() == 10);
        HomeFragment home = (HomeFragment) menu.tabs[0];
        waitFor("Bella's card", () -> home.cardViews.size() == 1);

        swipe(home, 0.4f);
        assertEquals(RightsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(likes(man, bella).isEmpty());
        assertEquals(List.of("Bella"), cardNames(home));
    }

    @Test
    public void theLikesOfTheDayBeforeDoNotBlockTodaysLike() {
        members();
        // the app ran through the night: yesterday's ten likes, counted and kept under yesterday
        com.dorlavel.sqnet.common.UserFieldUtils.dailyLikeCount = 10;
        String yesterday = app.util2.DateUtils.dashDateFormat.format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        com.dorlavel.sqnet.common.util.MemberUtils.saveString("DorsaRia_limit_auth_like_" + man, yesterday + ",10");
        HomeFragment home = home(openMenu());

        swipe(home, 0.4f);
        waitFor("the like on the server", () -> !likes(man, bella).isEmpty());
        assertEquals(List.of("Cora"), cardNames(home));
    }
}
