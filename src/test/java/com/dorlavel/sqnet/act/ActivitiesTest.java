package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Activities: the list and its search, signing up, and the matchmaker's side of a sign-up. */
public class ActivitiesTest extends ActTestCase {

    @Test
    public void listsAndSearchesTheServersActivities() {
        long mm = logIn("13800000001", "月老", 1);
        publish(mm, "春季徒步", 0, 20, 7);
        publish(mm, "读书分享会", 0, 0, 3);
        logIn("13800000002", "小王", 0);
        ActivitiesActivity list = openList();
        List<View> rows = rows(list.binding.pageRecyclerview);
        assertEquals(2, rows.size());
        assertEquals("读书分享会", text(rows.get(0), R.id.block_title));
        assertEquals("春季徒步", text(rows.get(1), R.id.block_title));
        waitFor("the counts", () -> text(list, R.id.radio_all_num).equals("（2）"));

        list.binding.searchInput.setText("徒步");
        list.binding.buttonSearch.performClick();
        waitFor("the search", () -> list.activities.size() == 1);
        assertEquals("春季徒步", text(rows(list.binding.pageRecyclerview).get(0), R.id.block_title));
        waitFor("the search's counts", () -> text(list, R.id.radio_all_num).equals("（1）"));
    }

    @Test
    public void signsUpForAnActivity() {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "春季徒步", 0, 20, 7);
        long me = logIn("13800000002", "小王", 0);
        ActivityDetailActivity detail = openRow(openList(), 0);
        assertEquals(detail.getString(R.string.button_act_enter), detail.binding.actionButton.getText().toString());

        detail.binding.actionButton.performClick();
        waitFor("the sign-up", () -> detail.getString(R.string.button_act_join).equals(detail.binding.actionButton.getText().toString()));
        assertEquals("1/20", detail.binding.countText.getText().toString());
        JsonObject sign = StandInServer.store().act.signs.values().iterator().next();
        assertEquals(id, sign.get("activityId").getAsLong());
        assertEquals(me, sign.get("userid").getAsLong());
    }

    @Test
    public void matchmakerSeesTheSignedUserAddsAMemoAndSignsThemIn() {
        long mm = logIn("13800000001", "月老", 1);
        long id = publish(mm, "春季徒步", 0, 20, 7);
        logIn("13800000002", "小王", 0);
        openRow(openList(), 0).binding.actionButton.performClick();
        waitFor("the sign-up", () -> StandInServer.store().act.signs.size() == 1);

        logIn("13800000001", "月老", 1);
        mePage().binding.divMatchmaker.performClick();
        MatchmakerActivity home = next(main, MatchmakerActivity.class);
        waitFor("the matchmaker's activities", () -> home.activities.size() == 1);
        rows(home.binding.pageRecyclerview).get(0).performClick();
        ActivityDetailActivity detail = next(home, ActivityDetailActivity.class);
        detail.binding.joinDiv.performClick();
        ActivityUsersActivity users = next(detail, ActivityUsersActivity.class);
        assertEquals(id, users.activityId);
        waitFor("the signed user", () -> users.users.size() == 1);
        waitFor("the counts", () -> text(users, R.id.radio_sno_num).equals("（1）"));
        assertEquals("（0）", text(users, R.id.radio_sign_num));
        View row = rows(users.binding.pageRecyclerview).get(0);
        assertEquals("小王", text(row, R.id.row_name));

        row.performClick();
        ActivityUserInfoActivity info = next(users, ActivityUserInfoActivity.class);
        info.binding.divUserNote.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.popup_edit)).setText("已电话确认");
        popup.findViewById(R.id.popup_confirm).performClick();
        waitFor("the memo", () -> "已电话确认".equals(info.binding.userNote.getText().toString()));
        info.binding.buttonSign.performClick();
        waitFor("the sign-in", () -> info.getString(R.string.label_sign_already).equals(info.binding.btnSignTxt.getText().toString()));
        JsonObject sign = StandInServer.store().act.signs.values().iterator().next();
        assertEquals("已电话确认", sign.get("memo").getAsString());
        assertEquals(1, sign.get("isSign").getAsInt());

        // the signed-in tab lists them with the memo, and the counts are read again
        users.binding.radioUserSign.performClick();
        waitFor("the new counts", () -> text(users, R.id.radio_sign_num).equals("（1）") && users.users.get(0) != info.signInfo);
        assertEquals("（0）", text(users, R.id.radio_sno_num));
        View signed = rows(users.binding.pageRecyclerview).get(0);
        assertEquals("备注：已电话确认", text(signed, R.id.row_note));
        assertEquals(users.getString(R.string.label_sign_already), text(signed, R.id.row_sign));
    }
}
