package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.InformActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserIntroduceVO;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Another user's detail, opened from the list of whom one likes; the visit reaches her visitor list. */
public class UserDetailTest extends ProfTestCase {

    private static final String BELLA = "13800138201";
    private static final String ADAM = "13800138202";

    private long bella;
    private long adam;
    private MainMenuActivity menu;

    /** Bella (with an introduction) and Adam, who likes her; Adam opens her detail from whom he likes. */
    private UserDetailActivity openDetail() {
        member(BELLA, "Bella", 1);
        UserIntroduceVO intro = new UserIntroduceVO();
        intro.setMyself("爱笑，爱旅行");
        assertEquals(0, await(ApiClient.create(UserApi.class).updateIntroduce(RequestBodies.toJsonBody(intro))).getCode());
        bella = record(BELLA).id;

        menu = signIn(ADAM, "Adam", 0);
        adam = record(ADAM).id;
        HashMap<String, Object> like = new HashMap<>();
        like.put("target", bella);
        like.put("status", true);
        assertEquals(0, await(ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(like))).getCode());

        app.profile.LikeFragment iLike = likesPage(menu, 1);
        waitFor("whom Adam likes", () -> iLike.binding.listView.getChildCount() == 1);
        iLike.binding.listView.getChildAt(0).performClick();
        UserDetailActivity detail = next(menu, UserDetailActivity.class);
        waitFor("her detail", () -> detail.userDetail != null);
        return detail;
    }

    @Test
    public void theDetailShowsTheServersDataAndTheVisitIsListed() {
        UserDetailActivity detail = openDetail();
        assertEquals("Bella", detail.binding.header.nickname.getText().toString());
        assertTrue(texts(detail.binding.card.rootLayout).toString(), texts(detail.binding.card.rootLayout).contains("爱笑，爱旅行"));
        // the card scrolls above the greeting bar, so its end can be seen
        assertEquals(detail.binding.bottomBar.layout.getTop(), detail.binding.content.scrollView.getBottom());
        waitFor("the visit on the server", () -> StandInServer.store().accesses.stream()
                .anyMatch(v -> v.get("viewer").getAsLong() == adam && v.get("target").getAsLong() == bella));

        // her visitors page lists him
        MainMenuActivity hers = logIn(BELLA);
        app.profile.AccessFragment visitors = likesPage(hers, 2);
        waitFor("her visitors", () -> visitors.binding.listLayout.getChildCount() == 1);
        assertTrue(texts(visitors.binding.listLayout).contains("Adam"));
    }

    @Test
    public void aGreetingAndAReportFromTheDetail() {
        UserDetailActivity detail = openDetail();
        detail.binding.bottomBar.layout.performClick();
        Dialog greeting = ShadowDialog.getLatestDialog();
        ((EditText) greeting.findViewById(R.id.content)).setText(" 你好，想认识你 ");
        greeting.findViewById(R.id.button_send).performClick();
        waitFor("the greeting on the server", () -> StandInServer.store().messages.stream()
                .anyMatch(m -> m.get("fromId").getAsLong() == adam && m.get("toId").getAsLong() == bella
                        && "你好，想认识你".equals(m.get("content").getAsString()) && m.get("isLike").getAsInt() == 1));

        detail.shareView.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_report).performClick();
        InformActivity inform = next(detail, InformActivity.class);
        inform.reasonList.getChildAt(1).performClick();
        inform.contentInput.setText("反复发广告");
        inform.findViewById(R.id.inform_submit).performClick();
        waitFor("the report filed", inform::isFinishing);
        JsonObject report = StandInServer.store().informs.get(0);
        assertEquals(adam, report.get("from").getAsLong());
        assertEquals(bella, report.get("targetId").getAsLong());
        assertEquals("骚扰信息", report.get("reason").getAsString());
        assertEquals("反复发广告", report.get("content").getAsString());
    }
}
