package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.dorsaria.activity.BlackListActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The oldest version's blacklist (opened from the "more" page): the members on it, one taken off. */
public class BlackListTest extends CnTestCase {

    @Test
    public void blacklistIsListedAndAMemberTakenOff() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        Member ming = member("小明", 0);
        // put on the blacklist by its member-detail screen, which stays out as a duplicate: the server holds it
        StandInServer.store().dorsariaMember.blacklists.put(me.id(), new java.util.ArrayList<>(List.of(ming.id(), lin.id())));
        logIn(me);

        BlackListActivity black = open(BlackListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        ListView list = black.findViewById(R.id.blpLv);
        waitFor("the blacklist", () -> list.getAdapter().getCount() == 3);
        assertEquals(List.of("小明 女  魅力0", "小林 女  魅力0", "已到最后一页!"), rows(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ming.name, next(black, PersonalDetailActivity.class).getIntent().getStringExtra(PersonalDetailActivity.EXTRA_TARGET_USER_NAME));
        // a held press on a row opens the take-off dialog only, not the member's detail too
        int y = list.getChildAt(1).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        frames(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
        assertNull(shadowOf(black).getNextStartedActivity());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn1).performClick();
        waitFor("the member taken off", () -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("小明 女  魅力0", "已到最后一页!"), rows(list));
        assertEquals(List.of(ming.id()), StandInServer.store().dorsariaMember.blacklists.get(me.id()));
    }
}
