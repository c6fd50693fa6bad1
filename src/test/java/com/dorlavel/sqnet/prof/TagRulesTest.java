package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagFavoriteActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.activity.EditTagTileActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.Arrays;
import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.profile.UserCardEditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The limits and rules of the tag screens. */
public class TagRulesTest extends ProfTestCase {

    private static final String MOBILE = "13800138106";

    private static void call(androidx.lifecycle.LiveData<com.dorlavel.sqnet.base.ApiResult<Void>> request) {
        assertEquals(0, await(request).getCode());
    }

    private static HashMap<String, Object> body(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void atMostFivePersonalityTiles() {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonEditTagP.performClick();
        EditTagTileActivity tiles = next(card.getActivity(), EditTagTileActivity.class);
        waitFor("the tiles", () -> tiles.binding.tagLayout.getChildCount() > 0);
        for (String name : new String[]{"开朗", "温柔", "幽默", "稳重", "善良"}) {
            tagView(tiles.binding.tagLayout, name).performClick();
        }
        tagView(tiles.binding.tagLayout, "独立").performClick();
        assertEquals(tiles.getString(R.string.tips_edit_tags_max, 5), ShadowToast.getTextOfLatestToast());
        assertEquals("5", tiles.binding.tipsSelect.getText().toString());
        tiles.saveView.performClick();
        waitFor("the tiles saved", tiles::isFinishing);
        assertEquals("[301,302,303,304,305]", record(MOBILE).personalityTags.toString());
    }

    @Test
    public void aFavoriteNeedsFiveToTwentyCharactersAndThereAreAtMostThree() {
        member(MOBILE, "小雨", 1);
        UserApi api = ApiClient.create(UserApi.class);
        call(api.saveHobbiesTags(RequestBodies.toJsonBody(body("codes", Arrays.asList(101, 102, 103, 104)))));
        call(api.saveFavoriteTag(RequestBodies.toJsonBody(body("code", 101, "content", "每年出去走走"))));
        call(api.saveFavoriteTag(RequestBodies.toJsonBody(body("code", 102, "content", "周末爱做饭的人"))));
        logIn(MOBILE);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonTagsFavorite.performClick();
        EditTagFavoriteActivity favorite = next(card.getActivity(), EditTagFavoriteActivity.class);

        tagView(favorite.binding.tagContainer, "电影").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.tag_content)).setText("好看");
        popup.findViewById(R.id.popup_confirm).performClick();
        idle();
        assertTrue("a short text is not sent", popup.isShowing());
        ((EditText) popup.findViewById(R.id.tag_content)).setText("每周一部老电影");
        popup.findViewById(R.id.popup_confirm).performClick();
        waitFor("the third favorite", () -> record(MOBILE).favoriteTags.has("103"));
        waitFor("the popup closed", () -> !popup.isShowing());

        tagView(favorite.binding.tagContainer, "音乐").performClick();
        idle();
        assertEquals("最多只能选择3个！", ShadowToast.getTextOfLatestToast());
        assertSame(popup, ShadowDialog.getLatestDialog());
        assertFalse(record(MOBILE).favoriteTags.has("104"));
    }

    @Test
    public void anotherMeetingGradeKeepsOnlyItsOwnActivities() {
        member(MOBILE, "小雨", 1);
        call(ApiClient.create(UserApi.class).saveMeetTags(RequestBodies.toJsonBody(body("code", 402, "codes", Arrays.asList(511)))));
        logIn(MOBILE);
        UserCardEditFragment card = openCard(mineTab());
        assertEquals("喝杯咖啡", card.binding.infoMeeting.getText().toString());
        card.binding.buttonMeeting.performClick();
        EditTagGradeActivity grade = next(card.getActivity(), EditTagGradeActivity.class);
        waitFor("the meeting grades", () -> ((android.view.ViewGroup) grade.binding.c).getChildCount() == 4);
        tagView(grade.binding.c, "周末出游").performClick();
        tagView(grade.binding.c, "爬山").performClick();
        grade.saveView.performClick();
        waitFor("the meeting saved", grade::isFinishing);
        assertEquals(Integer.valueOf(404), record(MOBILE).meetingTag);
        assertEquals("[533]", record(MOBILE).activityTags.toString());
    }
}
