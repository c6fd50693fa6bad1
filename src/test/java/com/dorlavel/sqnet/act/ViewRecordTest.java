package com.dorlavel.sqnet.act;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.net.ApiClient;
import app.net.RequestBodies;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ViewRecordActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.OrderApi;
import com.dorlavel.sqnet.common.UserApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import server.ActData;
import server.StandInServer;

/** View records (the me page's access row): the visits the server holds; a non-VIP sees three locked rows and a count of the rest. */
public class ViewRecordTest extends ActTestCase {

    private long visitedBy(String... nickNames) {
        long me = logIn("13800000002", "小王", 0);
        int n = 0;
        for (String nick : nickNames) {
            member("1390000000" + n++, nick, 1);
            assertEquals(0, await(ApiClient.create(UserApi.class).saveAccess(
                    RequestBodies.toJsonBody(Collections.singletonMap("targetId", me)))).getCode());
        }
        logIn("13800000002", "小王", 0);
        return me;
    }

    private ViewRecordActivity openRecords() {
        mePage().binding.divAccess.performClick();
        ViewRecordActivity records = next(main, ViewRecordActivity.class);
        waitFor("the visits", () -> !records.users.isEmpty());
        return records;
    }

    @Test
    public void nonVipSeesTheServersVisitsLocked() {
        visitedBy("小红", "小芳", "小丽", "小美", "小雪");
        ViewRecordActivity records = openRecords();
        assertEquals(5, records.users.size());
        assertEquals("小雪", records.users.get(0).getNickName());
        List<View> rows = rows(records.binding.pageRecyclerview);
        assertEquals(3, rows.size());
        for (View row : rows) {
            assertEquals(records.getString(R.string.label_text_lock), text(row, R.id.row_title));
        }
        assertEquals("2", records.binding.lessPersons.getText().toString());
        assertEquals(View.VISIBLE, records.binding.divLess.getVisibility());
    }

    @Test
    public void aPaidVipSeesEveryVisitorByName() {
        visitedBy("小红", "小芳", "小丽", "小美");
        // a VIP order, then the pay provider's notice (billing is a stand-in: only a test gives it)
        Map<String, Object> buy = new HashMap<>();
        buy.put("goodsType", 1);
        buy.put("amount", 3000);
        buy.put("payType", 0);
        buy.put("goodsCode", 1);
        buy.put("targetId", 0);
        long orderId = await(ApiClient.create(OrderApi.class).createOrder(RequestBodies.toJsonBody(buy))).getData().getId();
        ActData.payNotify(StandInServer.store(), orderId);
        GlobalData.setUserInfo(await(ApiClient.create(UserApi.class).queryMineInfo()).getData());

        ViewRecordActivity records = openRecords();
        List<View> rows = rows(records.binding.pageRecyclerview);
        assertEquals(4, rows.size());
        assertEquals("小美", text(rows.get(0), R.id.row_title));
        assertEquals(View.GONE, records.binding.divLess.getVisibility());
    }
}
