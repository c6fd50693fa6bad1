package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.LikeFragment;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MinePointsActivity;
import com.dorlavel.sqnet.base.CommonResponse;
import com.dorlavel.sqnet.common.PortalService;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import server.ActData;
import server.StandInServer;

/** Points: the daily sign-in adds points once a day and the points record lists it; a task's button leads on. */
public class PointsTest extends ActTestCase {

    /** What today's sign-in earns on the server (by weekday). */
    private static int todaysPoints() {
        return ActData.SIGN_POINTS[StandInServer.store().act.today().getDayOfWeek().getValue() - 1];
    }

    private MinePointsActivity openPoints() {
        mePage().binding.settingScore.performClick();
        MinePointsActivity points = next(main, MinePointsActivity.class);
        waitFor("the points", () -> points.defaultTasks.size() == 11);
        return points;
    }

    @Test
    public void theLikeTasksButtonClosesThePointsOnTheLikesTab() {
        logIn("13800000002", "小王", 0);
        MinePointsActivity points = openPoints();
        assertEquals(Integer.valueOf(108), points.defaultTasks.get(7).getTaskId());
        // the points page in front: the menu under it is stopped, its state saved
        ActivityController<?> menu = ReflectionHelpers.getField(shadowOf(main), "controller");
        menu.pause().stop().saveInstanceState(new Bundle());
        RecyclerView list = (RecyclerView) find(points.fragments[0].requireView(), v -> v instanceof RecyclerView);
        list.scrollToPosition(7);
        rows(list);
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.row_button).performClick();
        assertTrue(points.isFinishing());
        menu.start().resume();
        assertEquals(1, main.currentTab);
        assertEquals(1, ((ViewPager2) ((LikeFragment) main.tabs[1]).binding.c).getCurrentItem());
    }

    @Test
    public void dailySignInAddsPointsOnceADayAndTheRecordListsIt() {
        long me = logIn("13800000002", "小王", 0);
        MinePointsActivity points = openPoints();
        assertEquals("0", points.binding.mineScoreNum.getText().toString());
        assertEquals(points.getString(R.string.label_sign), points.binding.toSignTxt.getText().toString());

        int first = todaysPoints();
        points.binding.toSign.performClick();
        waitFor("the sign-in", () -> points.binding.mineScoreNum.getText().toString().equals(String.valueOf(first)));
        assertEquals(points.getString(R.string.label_sign_already), points.binding.toSignTxt.getText().toString());
        assertFalse(points.binding.toSign.isEnabled());
        assertEquals("1", points.binding.mineSignDays.getText().toString());
        assertEquals(Integer.valueOf(1), points.defaultTasks.get(0).getIsFinish());

        // a second sign-in the same day is refused by the server and adds nothing
        CommonResponse again = await(ApiClient.create(PortalService.class).sign(RequestBodies.baseParamBody()));
        assertFalse(again.isSuccess());
        assertEquals(1, StandInServer.store().act.pointRecords.get(me).size());

        points.binding.pointsRecord.performClick();
        waitFor("the record", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> lines = texts(sheet.getWindow().getDecorView());
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("每日签到") && l.endsWith("+" + first)));

        // the next day the sign-in is open again and the points add up
        StandInServer.store().act.dayShift = 1;
        back(points);
        waitFor("a new day", () -> points.binding.toSign.isEnabled());
        int second = todaysPoints();
        points.binding.toSign.performClick();
        waitFor("the second sign-in", () -> points.binding.mineScoreNum.getText().toString().equals(String.valueOf(first + second)));
        assertEquals("2", points.binding.mineSignDays.getText().toString());
    }
}
