package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dorlavel.sqnet.activity.EditIntroduceActivity;

import app.profile.UserCardEditFragment;

import org.junit.Test;

/** The introduction, written from the own card's edit page. */
public class IntroduceTest extends ProfTestCase {

    private static final String MOBILE = "13800138104";

    @Test
    public void theIntroductionIsSavedAndShown() {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonAboutEdit.performClick();
        EditIntroduceActivity editor = next(card.getActivity(), EditIntroduceActivity.class);
        ((EditText) editor.binding.info_text).setText("喜欢安静的周末，会做饭。 ");
        editor.saveView.performClick();
        waitFor("the introduction saved", editor::isFinishing);
        assertEquals("喜欢安静的周末，会做饭。", record(MOBILE).introduce.get("myself").getAsString());
        assertEquals("喜欢安静的周末，会做饭。", card.binding.infoAbout.getText().toString());

        UserCardEditFragment again = reopenCard();
        assertEquals("喜欢安静的周末，会做饭。", again.binding.infoAbout.getText().toString());
    }
}
