package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsaria.activity.PersonalInfoBasicActivity;
import cn.dorsaria.activity.PersonalInfoPhotoAlbumActivity;
import cn.dorsaria.activity.TaskActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InviteRcmdListActivity;
import com.dorlavel.sqnet.activity.MyAccountActivity;
import com.dorlavel.sqnet.activity.MyHeartDescribeActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The space tab's tasks: a task done, its reward claimed, and the U-coins in the account; the screens the tasks lead to. */
public class TaskTest extends CnTestCase {

    @Test
    public void taskIsDoneAndItsRewardSeen() {
        Member me = member("阿强", 1);
        logIn(me);
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlTaskMenu).performClick();
        TaskActivity tasks = next(space, TaskActivity.class);
        replies();
        TextView claim = tasks.findViewById(R.id.tlpTvGetForConfession);
        assertEquals("领取20U币", claim.getText().toString());

        // no heart words yet: the task leads to the screen where they are written
        claim.performClick();
        replies();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("你还没有内心独白，现在就去填写吗？", ((TextView) ask.findViewById(R.id.dialogcombtn2TvContent)).getText().toString());
        ask.findViewById(R.id.dialogcombtn2Btn1).performClick();
        MyHeartDescribeActivity heart = next(tasks, MyHeartDescribeActivity.class);
        replies();
        ((EditText) heart.findViewById(R.id.myheartdescribeEtHeartDescribe)).setText("喜欢爬山也喜欢安静地看书");
        heart.findViewById(R.id.topbarTvRightBtn).performClick();
        waitFor("the heart words saved", heart::isFinishing);

        back(tasks);
        claim.performClick();
        replies();
        assertEquals("已领取", claim.getText().toString());
        assertEquals(20, StandInServer.store().users.get(me.id()).base.get("ucoin").getAsInt());
        tasks.finish();
        back(space);
        space.findViewById(R.id.mspLlMyAccount).performClick();
        MyAccountActivity account = next(space, MyAccountActivity.class);
        replies();
        assertEquals("20", SpaceTest.text(account, R.id.myaccountTvUMoneyCnt));
    }

    /** The task's claim button offers the missing step; its confirm opens the screen. */
    private static <T extends Activity> T step(TaskActivity tasks, int task, Class<T> screen) {
        tasks.findViewById(task).performClick();
        replies();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn1).performClick();
        return next(tasks, screen);
    }

    @Test
    public void tasksLeadToTheirScreens() {
        Member me = member("阿强", 1);
        member("小红", 0);
        member("小芳", 0);
        logIn(me);
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlTaskMenu).performClick();
        TaskActivity tasks = next(space, TaskActivity.class);
        replies();
        step(tasks, R.id.tlpTvGetForPercentage, PersonalInfoBasicActivity.class);
        step(tasks, R.id.tlpTvGetForAlbum, PersonalInfoPhotoAlbumActivity.class);

        // the invite task: the recommended women, all chosen; one unchosen, the other invited
        tasks.findViewById(R.id.tlpTvGetForInvite).performClick();
        InviteRcmdListActivity invite = next(tasks, InviteRcmdListActivity.class);
        replies();
        TextView submit = invite.findViewById(R.id.irlpTvSubmit);
        assertEquals("约会(2)", submit.getText().toString());
        ListView list = invite.findViewById(R.id.irlpLvInviteRcmd);
        list.getAdapter().getView(0, null, list).findViewById(R.id.irliIvChoose).performClick();
        assertEquals("约会(1)", submit.getText().toString());
        submit.performClick();
        replies();
        assertEquals(1, StandInServer.store().netif.invites.size());
    }
}
