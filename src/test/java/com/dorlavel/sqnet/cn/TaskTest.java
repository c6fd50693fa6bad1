package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorsaria.activity.TaskActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MyAccountActivity;
import com.dorlavel.sqnet.activity.MyHeartDescribeActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The space tab's tasks: a task done, its reward claimed, and the U-coins in the account. */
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
}
