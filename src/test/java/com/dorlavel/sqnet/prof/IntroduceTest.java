package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditIntroduceActivity;
import com.google.android.material.tabs.TabLayout;

import app.profile.UserCardEditFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The introduction, written from the own card's edit page. */
public class IntroduceTest extends ProfTestCase {

    private static final String MOBILE = "13800138104";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIntroductionIsSavedAndShown() {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        // the header's selected tab title (21sp bold) stays on one line (NATIVE graphics measure text as drawn)
        TabLayout tabs = card.requireActivity().findViewById(R.id.profile_tabs);
        assertEquals(1, ((TextView) tabs.getTabAt(0).getCustomView()).getLineCount());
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
