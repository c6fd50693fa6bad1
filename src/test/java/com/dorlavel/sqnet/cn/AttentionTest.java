package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import app.net.ApiClient;
import app.net.RequestBodies;

import cn.dorsaria.activity.AttentionAct;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.common.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The space tab's fans and attention: who follows the member, and whom the member follows. */
public class AttentionTest extends CnTestCase {

    @Test
    public void fansAndAttentionAreListedAfterAnotherMemberFollows() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        sendGift(me, lin, 1, 1, "你好");
        member("13800000001", "小雅", 1);
        HashMap<String, Object> like = new HashMap<>();
        like.put("target", me.id());
        like.put("status", true);
        assertEquals(0, await(ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(like))).getCode());
        logIn(me);
        SpaceActivity space = openSpace();
        assertEquals("1个新动态", SpaceTest.text(space, R.id.mspTvUnReadTrendsCnt));

        space.findViewById(R.id.mpLlFansAttention).performClick();
        AttentionAct attention = next(space, AttentionAct.class);
        replies();
        assertEquals(List.of("小雅"), names(attention));
        attention.findViewById(R.id.atpTvAttention).performClick();
        replies();
        assertEquals(List.of("小林"), names(attention));

        // the new fan has been seen: the trends badge is gone
        back(space);
        replies();
        assertEquals(View.GONE, space.findViewById(R.id.mspTvUnReadTrendsCnt).getVisibility());
    }

    private static List<String> names(AttentionAct screen) {
        ListView list = screen.findViewById(R.id.atpLvUsers);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }
}
