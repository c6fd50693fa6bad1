package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.MakerServiceDetailActivity;
import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.dorlavel.sqnet.activity.MatchmakerServiceActivity;
import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.common.ActivityApi;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The matchmaker's page: the users who signed up for their activities, and the services. */
public class MatchmakerTest extends ActTestCase {

    private MatchmakerActivity openMatchmaker() {
        mePage().binding.divMatchmaker.performClick();
        return next(main, MatchmakerActivity.class);
    }

    @Test
    public void matchmakerSeesTheirUsersCountedAndFilteredBySex() {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "春季徒步", 0, 20, 7);
        String[][] people = {{"13800000002", "小王", "0"}, {"13800000003", "小李", "0"}, {"13800000004", "小红", "1"}};
        for (String[] p : people) {
            member(p[0], p[1], Integer.parseInt(p[2]));
            assertEquals(0, await(ApiClient.create(ActivityApi.class).signUp(RequestBodies.toJsonBody(id))).getCode());
        }
        logIn("13800000001", "月老", 1);
        MatchmakerActivity home = openMatchmaker();
        String served = home.getString(R.string.label_mm_user, 3);
        waitFor("the user count", () -> served.equals(home.binding.mmUserCount.getText().toString()));

        home.binding.settingUser.performClick();
        MatchmakerUserActivity users = next(home, MatchmakerUserActivity.class);
        waitFor("the users", () -> users.items.size() == 3);
        waitFor("the counts", () -> "3".equals(users.binding.totalView.getText().toString()));
        assertEquals("2", users.binding.firstView.getText().toString());
        assertEquals("1", users.binding.secondView.getText().toString());

        users.binding.secondTab.performClick();
        waitFor("the women", () -> users.items.size() == 1);
        assertEquals("小红", text(rows(users.binding.list).get(0), R.id.row_title));

        users.binding.totalTab.performClick();
        waitFor("all users again", () -> users.items.size() == 3);
        users.binding.keywordInput.setText("小李");
        users.binding.searchButton.performClick();
        waitFor("the search", () -> users.items.size() == 1 && "小李".equals(users.items.get(0).getNickName()));
        waitFor("the search's counts", () -> "1".equals(users.binding.totalView.getText().toString()));
    }

    @Test
    public void matchmakerServicesOpenTheirDetail() {
        long mm = logIn("13800000001", "月老", 1);
        publish(mm, "春季徒步", 0, 20, 7);
        MatchmakerActivity home = openMatchmaker();
        home.binding.settingService.performClick();
        MatchmakerServiceActivity services = next(home, MatchmakerServiceActivity.class);
        waitFor("the services", () -> services.adapter.getItemCount() == 1);
        assertEquals("￥999.00", text(rows(services.findViewById(R.id.page_recyclerview)).get(0), R.id.row_price));

        rows(services.findViewById(R.id.page_recyclerview)).get(0).performClick();
        MakerServiceDetailActivity detail = next(services, MakerServiceDetailActivity.class);
        assertEquals("一对一红娘服务", text(detail, R.id.service_title));
        assertEquals("90" + detail.getString(R.string.label_days), text(detail, R.id.service_time));
    }

    /** The screen as the system makes it again (a rotation): its state saved, a new one made from it. */
    private static <T extends Activity> T recreate(T screen) {
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        T again = controller.recreate().get();
        idle();
        return again;
    }

    @Test
    public void handedOnScreensKeepTheirDataWhenMadeAgain() {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "春季徒步", 0, 20, 7);
        member("13800000002", "小王", 0);
        assertEquals(0, await(ApiClient.create(ActivityApi.class).signUp(RequestBodies.toJsonBody(id))).getCode());
        logIn("13800000001", "月老", 1);
        MatchmakerActivity home = openMatchmaker();
        waitFor("the activities", () -> home.activities.size() == 1);
        rows(home.binding.pageRecyclerview).get(0).performClick();
        ActivityDetailActivity detail = recreate(next(home, ActivityDetailActivity.class));
        assertEquals("春季徒步", text(detail, R.id.detail_title));
        detail.binding.joinDiv.performClick();
        ActivityUsersActivity users = recreate(next(detail, ActivityUsersActivity.class));
        waitFor("the signed user", () -> users.users.size() == 1);
        View row = rows(users.binding.pageRecyclerview).get(0);
        assertEquals("小王", text(row, R.id.row_name));
        row.performClick();
        ActivityUserInfoActivity info = recreate(next(users, ActivityUserInfoActivity.class));
        assertEquals("小王", info.binding.userNickname.getText().toString());
        assertEquals("春季徒步", info.binding.actTitle.getText().toString());

        home.binding.settingService.performClick();
        MatchmakerServiceActivity services = next(home, MatchmakerServiceActivity.class);
        waitFor("the services", () -> services.adapter.getItemCount() == 1);
        rows(services.findViewById(R.id.page_recyclerview)).get(0).performClick();
        MakerServiceDetailActivity service = recreate(next(services, MakerServiceDetailActivity.class));
        assertEquals("一对一红娘服务", text(service, R.id.service_title));
    }

    @Test
    public void homeDropsTheCardsOfActivitiesNoLongerListed() {
        long mm = logIn("13800000001", "月老", 1);
        publish(mm, "春季徒步", 0, 20, 7);
        MatchmakerActivity home = openMatchmaker();
        // the cards as the window lays them out
        waitFor("the card", () -> home.binding.pageRecyclerview.getChildCount() == 1);

        StandInServer.store().act.activities.clear();
        back(home);
        waitFor("the empty list", () -> home.activities.isEmpty());
        frames(100);
        assertEquals(0, home.binding.pageRecyclerview.getChildCount());
    }
}
