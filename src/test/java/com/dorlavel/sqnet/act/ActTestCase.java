package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.MineFragment;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.ActData;
import server.StandInServer;

/**
 * The act tests start from a logged-in member whose info the app has loaded (as the log-in screen
 * leaves it), reach the screens through the me page's entries and the screens' own buttons, and
 * read the server's data back through StandInServer.store().
 */
public abstract class ActTestCase extends AppTestCase {

    protected MainMenuActivity main;

    /** The main menu with its me tab opened from the bottom bar. */
    protected MineFragment mePage() {
        main = open(MainMenuActivity.class, null);
        Object before = GlobalData.userInfo;
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        MineFragment mine = (MineFragment) main.tabs[3];
        assertNotNull(mine.binding);
        // the page's read replaces GlobalData.userInfo: the screens opened from it start after it
        waitFor("the user on the me page", () -> GlobalData.userInfo != before);
        return mine;
    }

    /** The activity list, opened from the me page. */
    protected ActivitiesActivity openList() {
        mePage().binding.settingActivity.performClick();
        ActivitiesActivity list = next(main, ActivitiesActivity.class);
        waitFor("the activities", () -> !list.activities.isEmpty());
        return list;
    }

    /** An activity's detail, opened from its row in the list. */
    protected static ActivityDetailActivity openRow(ActivitiesActivity list, int index) {
        rows(list.binding.pageRecyclerview).get(index).performClick();
        ActivityDetailActivity detail = next(list, ActivityDetailActivity.class);
        waitFor("the detail", () -> detail.binding.actionButton.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    protected static List<View> rows(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The matchmaker (role 1, set in the server's back office) publishes an activity starting in `days` days. */
    protected static long publish(long matchmakerId, String title, int fee, int totalCount, int days) {
        return publish(matchmakerId, title, fee, totalCount, days, new JsonObject());
    }

    /** The same, with more ActivityVO fields (isGender, maleCount, collectInfo ...). */
    protected static long publish(long matchmakerId, String title, int fee, int totalCount, int days, JsonObject a) {
        a.addProperty("title", title);
        a.addProperty("fee", fee);
        a.addProperty("totalCount", totalCount);
        a.addProperty("address", "市民中心");
        a.addProperty("sponsor", "同城婚恋");
        a.addProperty("organizer", "红娘工作室");
        a.addProperty("cover", "act/cover.png");
        a.addProperty("startTime", LocalDateTime.now().plusDays(days).format(ActData.TIME));
        a.addProperty("endTime", LocalDateTime.now().plusDays(days).plusHours(3).format(ActData.TIME));
        ActData.makeMatchmaker(StandInServer.store(), matchmakerId);
        return ActData.publish(StandInServer.store(), matchmakerId, a);
    }
}
