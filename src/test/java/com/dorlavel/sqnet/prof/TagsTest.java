package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagFavoriteActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.activity.EditTagListActivity;
import com.dorlavel.sqnet.activity.EditTagTileActivity;
import com.dorlavel.sqnet.activity.EditTagTreeActivity;

import app.profile.UserCardEditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.UserRecord;

/** Each kind of tag, chosen on its screen from the own card's edit page, saved and shown again. */
public class TagsTest extends ProfTestCase {

    private static final String MOBILE = "13800138103";

    private UserCardEditFragment card;

    private void open() {
        signIn(MOBILE, "小雨", 1);
        card = openCard(mineTab());
    }

    @Test
    public void personalityAndMarriageTiles() {
        open();
        card.binding.buttonEditTagP.performClick();
        EditTagTileActivity personality = next(card.getActivity(), EditTagTileActivity.class);
        waitFor("the personality tiles", () -> personality.binding.tagLayout.getChildCount() > 0);
        tagView(personality.binding.tagLayout, "幽默").performClick();
        tagView(personality.binding.tagLayout, "善良").performClick();
        personality.saveView.performClick();
        waitFor("the personality saved", personality::isFinishing);

        card.binding.buttonMarriage.performClick();
        EditTagTileActivity marriage = next(card.getActivity(), EditTagTileActivity.class);
        waitFor("the marriage tiles", () -> marriage.binding.tagLayout.getChildCount() > 0);
        tagView(marriage.binding.tagLayout, "细水长流").performClick();
        marriage.saveView.performClick();
        waitFor("the marriage saved", marriage::isFinishing);

        UserRecord me = record(MOBILE);
        assertEquals("[303,305]", me.personalityTags.toString());
        assertEquals("[202]", me.marriageTags.toString());
        UserCardEditFragment again = reopenCard();
        assertTrue(texts(again.binding.boxTagsPersonality).containsAll(java.util.Arrays.asList("幽默", "善良")));
        assertTrue(texts(again.binding.boxMarriage).contains("细水长流"));
    }

    @Test
    public void hobbiesAndAFavorite() {
        open();
        card.binding.buttonTagsLike.performClick();
        EditTagTreeActivity tree = next(card.getActivity(), EditTagTreeActivity.class);
        waitFor("the hobby tags", () -> tree.tagAdapter.getItemCount() > 0);
        RecyclerView tags = tree.findViewById(R.id.list_tags);
        tapRow(tags, 0);
        tapRow(tags, 2);
        tree.confirmButton.performClick();
        waitFor("the hobbies saved", tree::isFinishing);
        assertEquals("[101,103]", record(MOBILE).hobbyTags.toString());
        assertTrue(texts(card.binding.boxTagsLike).contains("电影"));

        card.binding.buttonTagsFavorite.performClick();
        EditTagFavoriteActivity favorite = next(card.getActivity(), EditTagFavoriteActivity.class);
        tagView(favorite.binding.tagContainer, "电影").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.tag_content)).setText("每周一部老电影");
        popup.findViewById(R.id.popup_confirm).performClick();
        waitFor("the favorite saved", () -> record(MOBILE).favoriteTags.has("103"));
        assertEquals("每周一部老电影", record(MOBILE).favoriteTags.get("103").getAsString());

        UserCardEditFragment again = reopenCard();
        assertTrue(texts(again.binding.tagsFavorites).toString(), texts(again.binding.tagsFavorites).contains("电影"));
    }

    @Test
    public void aMeetingGradeWithItsActivities() {
        open();
        card.binding.buttonMeeting.performClick();
        EditTagGradeActivity grade = next(card.getActivity(), EditTagGradeActivity.class);
        waitFor("the meeting grades", () -> ((android.view.ViewGroup) grade.binding.c).getChildCount() == 4);
        tagView(grade.binding.c, "喝杯咖啡").performClick();
        tagView(grade.binding.c, "书店").performClick();
        grade.saveView.performClick();
        waitFor("the meeting saved", grade::isFinishing);
        assertEquals(Integer.valueOf(402), record(MOBILE).meetingTag);
        assertEquals("[513]", record(MOBILE).activityTags.toString());

        UserCardEditFragment again = reopenCard();
        assertEquals("喝杯咖啡", again.binding.infoMeeting.getText().toString());
        assertTrue(texts(again.binding.boxMeetAct).contains("书店"));
    }

    @Test
    public void theWeddingFromTheList() {
        open();
        card.binding.buttonWedding.performClick();
        EditTagListActivity list = next(card.getActivity(), EditTagListActivity.class);
        tapRow(list.binding.recycler, 1);
        list.saveView.performClick();
        waitFor("the wedding saved", list::isFinishing);
        assertEquals(2, record(MOBILE).base.get("wedding").getAsInt());

        UserCardEditFragment again = reopenCard();
        assertEquals("离异无孩", again.binding.infoWedding.getText().toString());
    }
}
