package com.dorlavel.sqnet.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.HomeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.MessageActivity;
import com.dorlavel.sqnet.activity.MyInfoActivity;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.activity.SearchActivity;
import com.dorlavel.sqnet.activity.SearchConditionActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoResponse;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Finding people in the older version: the own area set on the basic-info tab, the search (from the
 * home tab's search icon) of the other sex in that area, a member's detail and a chat started from it.
 */
public class PeopleTest extends OldTestCase {

    /** Taps the basic-info row with the label and picks the choice of its list. */
    private static void choose(MyInfoActivity info, String label, String choice) {
        View row = find(info.findViewById(R.id.myinfoViewPager), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()));
        ((View) row.getParent()).performClick();
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choice.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(null, i, i);
            }
        }
    }

    /** The member lives in the province and city (codes of the area tables). */
    private static void livesIn(Member member, int province, int city) {
        UpdateMyBasicInfoRequest update = by(member, new UpdateMyBasicInfoRequest());
        update.setRequestId("UpdateMyBasicInfo");
        update.setNickName(member.nickName);
        update.setAge(7);
        update.setProvince(province);
        update.setCity(city);
        assertEquals("100", send(update, NetIfStub.UpdateMyBasicInfo, UpdateMyBasicInfoResponse.class).getResponseCode());
    }

    @Test
    public void myAreaIsSetAndSearched() {
        livesIn(member("小红", 0), 3, 3);
        livesIn(member("小芳", 0), 4, 5);
        Member me = member("阿强", 1);
        logIn(me, 1);
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        choose(info, "省份", "广东");
        choose(info, "城市", "广州");
        info.findViewById(R.id.myinfoBtnSubmit).performClick();
        waitFor("the profile saved", info::isFinishing);
        JsonObject mine = StandInServer.store().netif.profiles.get(me.id());
        assertEquals(3, mine.get("province").getAsInt());
        assertEquals(3, mine.get("city").getAsInt());

        MainActivity main = openMain();
        tab(main, MainActivity.TAB_HOME).findViewById(R.id.homeIvSearch).performClick();
        SearchConditionActivity conditions = next(main, SearchConditionActivity.class);
        assertEquals("广东 广州", ((TextView) conditions.findViewById(R.id.searchconditionTvAreas)).getText().toString());
        conditions.findViewById(R.id.searchconditionBtnSubmit).performClick();
        SearchActivity found = next(conditions, SearchActivity.class);
        ListView list = found.findViewById(R.id.mListView);
        waitFor("the search", () -> rows(list).size() > 0);
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("小红"));
    }

    @Test
    public void emptyNickNameIsRefused() {
        Member me = member("阿强", 1);
        logIn(me, 1);
        MyInfoActivity info = open(MyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        View row = find(info.findViewById(R.id.myinfoViewPager), v -> v instanceof TextView && "昵称".equals(((TextView) v).getText().toString()));
        ((View) row.getParent()).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) find(edit.getWindow().getDecorView(), v -> v instanceof android.widget.EditText)).setText("");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        info.findViewById(R.id.myinfoBtnSubmit).performClick();
        waitFor("the refusal", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿强", BasicApplication.GetInstance().GetUserInfoMy().getNickName());
        assertEquals("阿强", StandInServer.store().users.get(me.id()).base.get("nickName").getAsString());
    }

    @Test
    public void memberDetailStartsAChat() {
        Member her = member("小红", 0);
        livesIn(her, 3, 3);
        logIn(member("阿强", 1), 1);
        Intent detailOf = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class).putExtra("target_user_name", her.name);
        PersonalDetailActivity detail = open(PersonalDetailActivity.class, detailOf);
        TextView nick = detail.findViewById(R.id.personaldetailTvNickName);
        waitFor("her detail", () -> nick.getText().length() > 0);
        assertEquals("小红", nick.getText().toString());
        assertEquals("广东", ((TextView) detail.findViewById(R.id.personaldetailTvArea)).getText().toString());
        assertEquals(1, StandInServer.store().accesses.size());

        detail.findViewById(R.id.personaldetailTvToChat).performClick();
        MessageActivity chat = next(detail, MessageActivity.class);
        waitFor("the greeting", () -> StandInServer.store().messages.size() == 1);
        assertEquals(her.id(), StandInServer.store().messages.get(0).get("toId").getAsLong());
        ListView said = chat.findViewById(R.id.messageLvMsgContent);
        waitFor("the greeting shown", () -> rows(said).size() == 1);
    }
}
