package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.OptionsListSearchActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import app.net.ApiClient;
import app.net.RequestBodies;

import app.home.MineFragment;
import app.profile.UserCardEditFragment;

import org.junit.Test;

/** The base info: fields from the option picker, the school from the search screen. */
public class BaseInfoTest extends ProfTestCase {

    private static final String MOBILE = "13800138102";

    @Test
    public void aPickedHeightAndASearchedSchoolAreSavedAndShown() {
        signIn(MOBILE, "小雨", 1);
        // a place of living chosen before (on another phone: the log-in brought the area tree)
        UserBaseVO area = new UserBaseVO();
        area.setAreaNo("440300");
        assertEquals(0, await(ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("base", area))).getCode());
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonBasic.performClick();
        EditBaseInfoActivity editor = next(card.getActivity(), EditBaseInfoActivity.class);
        waitFor("the rows", () -> editor.valueViews.containsKey("height"));
        assertEquals("广东省 深圳市", ((TextView) editor.valueViews.get("areaNo")).getText().toString());

        // height: the picker's 12th option (code 12, 160cm)
        ((View) ((TextView) editor.valueViews.get("height")).getParent()).performClick();
        editor.optionDialog.wheels.wheel1.setCurrentItem(11);
        editor.optionDialog.findView(R.id.btnSubmit).performClick();
        waitFor("the height saved", () -> record(MOBILE).base.has("height"));
        assertEquals(12, record(MOBILE).base.get("height").getAsInt());
        assertEquals("160cm", ((TextView) editor.valueViews.get("height")).getText().toString());

        // the next blank field, the school, opens the search
        OptionsListSearchActivity search = next(editor, OptionsListSearchActivity.class);
        EditText input = (EditText) search.binding.searchInput;
        input.requestFocus();
        input.setText("清华");
        waitFor("the search result", () -> search.adapter.getItemCount() == 1);
        tapRow((RecyclerView) search.binding.resultList, 0);
        waitFor("the school saved", search::isFinishing);
        assertEquals("清华大学", record(MOBILE).base.get("school").getAsString());
        assertEquals("清华大学", ((TextView) editor.valueViews.get("school")).getText().toString());

        // then 学历 and 职业 from the picker, each with its options
        waitFor("the education picker", () -> "edu".equals(editor.currentKey));
        editor.optionDialog.findView(R.id.btnSubmit).performClick();
        waitFor("the education saved", () -> record(MOBILE).base.has("edu"));
        assertEquals("profession", editor.currentKey);
        editor.optionDialog.wheels.wheel1.setCurrentItem(1);
        editor.optionDialog.findView(R.id.btnSubmit).performClick();
        waitFor("the profession saved", () -> record(MOBILE).base.has("profession"));
        assertEquals(2, record(MOBILE).base.get("profession").getAsInt());
        assertEquals("IT/互联网", ((TextView) editor.valueViews.get("profession")).getText().toString());

        // the me page reads the user back; the own card shows both
        MineFragment mine = backToMine("the user", m -> true);
        UserCardEditFragment again = openCard(mine);
        waitFor("the base tags", () -> texts(again.binding.boxInfoBase).contains("清华大学"));
        assertTrue(texts(again.binding.boxInfoBase).toString(), texts(again.binding.boxInfoBase).contains("160cm"));
    }
}
