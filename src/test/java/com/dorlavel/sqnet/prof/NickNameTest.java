package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.EditNickNameActivity;

import app.home.MineFragment;
import app.profile.UserCardEditFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nickname, edited from the own card's edit page. */
public class NickNameTest extends ProfTestCase {

    private static final String MOBILE = "13800138101";

    private UserCardEditFragment card;

    private EditNickNameActivity openEditor() {
        signIn(MOBILE, "阿强", 0);
        MineFragment mine = mineTab();
        waitFor("the nickname on the me page", () -> "阿强".contentEquals(mine.binding.mineNickname.getText()));
        card = openCard(mine);
        card.binding.buttonEditNick.performClick();
        return next(card.getActivity(), EditNickNameActivity.class);
    }

    @Test
    public void aNewNickNameIsSavedAndShownOnTheMePage() {
        EditNickNameActivity editor = openEditor();
        assertEquals("阿强", editor.binding.input.getText().toString());
        editor.binding.input.setText("  强哥 ");
        editor.saveView.performClick();
        waitFor("the editor to close", editor::isFinishing);

        assertEquals("强哥", record(MOBILE).base.get("nickName").getAsString());
        assertEquals("强哥", card.binding.infoNickname.getText().toString());
        backToMine("the new nickname", m -> "强哥".contentEquals(m.binding.mineNickname.getText()));
    }

    @Test
    public void anEmptyNickNameIsRefusedOnBothScreens() {
        String refused = RuntimeEnvironment.getApplication().getString(R.string.hint_empty_nickname);
        EditNickNameActivity editor = openEditor();
        editor.binding.input.setText("   ");
        editor.saveView.performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        // the base info page's nickname row (the picker in text mode)
        ShadowToast.reset();
        card.binding.buttonBasic.performClick();
        EditBaseInfoActivity base = next(card.getActivity(), EditBaseInfoActivity.class);
        waitFor("the rows", () -> base.valueViews.containsKey("nickName"));
        ((View) ((TextView) base.valueViews.get("nickName")).getParent()).performClick();
        base.optionDialog.optionsEditText.setText(" ");
        base.optionDialog.findView(R.id.btnSubmit).performClick();
        idle();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals("阿强", ((TextView) base.valueViews.get("nickName")).getText().toString());
        assertEquals("阿强", record(MOBILE).base.get("nickName").getAsString());
    }
}
