package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.dorlavel.sqnet.activity.EditUserBackActivity;

import app.profile.UserCardEditFragment;

import org.junit.Test;

/** The card's background, chosen from the server's pictures. */
public class BackgroundTest extends ProfTestCase {

    private static final String MOBILE = "13800138107";

    @Test
    public void aChosenBackgroundIsSaved() {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonEditBack.performClick();
        EditUserBackActivity backs = next(card.getActivity(), EditUserBackActivity.class);
        ViewGroup tiles = (ViewGroup) backs.binding.c;
        waitFor("the pictures", () -> tiles.getChildCount() == 15);
        String picture = (String) tiles.getChildAt(3).getTag();
        tiles.getChildAt(3).performClick();
        backs.saveView.performClick();
        waitFor("the background saved", backs::isFinishing);
        assertEquals(picture, record(MOBILE).ext.get("backUrl").getAsString());

        UserCardEditFragment again = reopenCard();
        assertEquals(picture, again.userInfo.getExt().getBackUrl());
    }
}
