package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MyHeartDescribeActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyConfessionRequest;
import com.dorlavel.sqnet.netif.UpdateMyConfessionResponse;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;
import com.dorlavel.sqnet.common.UserApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The space tab of the older version: what it shows of the member, from the server. */
public class SpaceTest extends CnTestCase {

    @Test
    public void spaceShowsTheCountsTheServerHolds() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        // a member of the current version likes him; another sends him a gift, which follows him too
        member("13800000001", "小雅", 1);
        HashMap<String, Object> like = new HashMap<>();
        like.put("target", me.id());
        like.put("status", true);
        assertEquals(0, await(ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(like))).getCode());
        sendGift(lin, me, 1, 1, "你好");
        logIn(me);

        SpaceActivity space = openSpace();
        assertEquals("阿强", text(space, R.id.mspTvNickName));
        assertEquals("粉丝|2", text(space, R.id.mpTvFans));
        assertEquals("关注|0", text(space, R.id.mpTvAttention));
        assertEquals("1个未接收礼物", text(space, R.id.mspTvUnhandleGiftCnt));
        assertEquals("2个新动态", text(space, R.id.mspTvUnReadTrendsCnt));
        assertTrue(text(space, R.id.mspTvPercentage).startsWith("完整度"));
        assertEquals(View.VISIBLE, space.findViewById(R.id.mspIvActionHot).getVisibility());
    }

    @Test
    public void rowsOpenTheMembersOwnScreens() {
        Member me = member("阿强", 1);
        UpdateMyConfessionRequest heart = new UpdateMyConfessionRequest();
        heart.setSessionId(me.session);
        heart.setRequestId("UpdateMyConfession");
        heart.setConfession("喜欢爬山");
        assertEquals("100", NetIfStub.<Response>doNetSend(heart, NetIfStub.UpdateMyConfession, UpdateMyConfessionResponse.class).getResponseCode());
        logIn(me);
        SpaceActivity space = openSpace();

        // the profile, condition and album rows: ProfileTest, AlbumTest
        space.findViewById(R.id.mspLlHeartDescribe).performClick();
        MyHeartDescribeActivity words = next(space, MyHeartDescribeActivity.class);
        replies();
        assertEquals("喜欢爬山", text(words, R.id.myheartdescribeEtHeartDescribe));
        // the video row is not open in this version
        space.findViewById(R.id.mspLlMyVideo).performClick();
        assertEquals("暂未开启此功能！", ShadowToast.getTextOfLatestToast());
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
