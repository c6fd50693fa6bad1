package com.dorlavel.sqnet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.GetLookMeAuthRequest;
import com.dorlavel.sqnet.netif.GetLookMeAuthResponse;
import com.dorlavel.sqnet.netif.GetMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.GetMyBasicInfoResponse;
import com.dorlavel.sqnet.netif.GetTransNoRequest;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.LoginRequest;
import com.dorlavel.sqnet.netif.LoginResponse;
import com.dorlavel.sqnet.netif.LogoutRequest;
import com.dorlavel.sqnet.netif.LogoutResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.OnekeyRegistRequest;
import com.dorlavel.sqnet.netif.OnekeyRegistResponse;
import com.dorlavel.sqnet.netif.Request;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoResponse;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.UserRecord;

import unnamed.NetRequestSender;

/**
 * The older stack (netif): requests made as the old screens make them go through NetRequestSender
 * and NetIfStub to the stand-in server's old actions, and the listener gets the typed reply on the
 * main thread.
 */
public class NetIfStubTest extends AppTestCase {

    /** Sends the request as an old screen does; returns what the listener got (on the main thread). */
    private static <T extends Response> T send(Request request, String url, Class<T> type) {
        AtomicReference<Object> reply = new AtomicReference<>();
        AtomicBoolean called = new AtomicBoolean();
        AtomicBoolean onMainThread = new AtomicBoolean();
        NetRequestSender.ReqCallBackListener listener = response -> {
            reply.set(response);
            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            called.set(true);
        };
        new NetRequestSender().SendNetReq(request, RuntimeEnvironment.getApplication(), listener,
                req -> (Response) NetIfStub.doNetSend(req, url, type));
        waitFor(request.getRequestId() + " reply", called::get);
        assertTrue("listener ran off the main thread", onMainThread.get());
        assertNotNull("no reply to " + request.getRequestId(), reply.get());
        assertSame(type, reply.get().getClass());
        T response = type.cast(reply.get());
        assertEquals(request.getRequestId(), response.getResponseId());
        return response;
    }

    /** One-key registration as RegistActivity1 sends it; keeps the new login as the screen does. */
    private static DorsariaLoginRegistInfo oneKeyRegister(int sex, int ageCode) {
        OnekeyRegistRequest request = new OnekeyRegistRequest();
        request.setRequestId("OnekeyRegist");
        request.setSex(sex);
        request.setAge(ageCode);
        request.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
        request.setDeviceToken("DEFAULT");
        OnekeyRegistResponse response = send(request, NetIfStub.OnekeyRegist, OnekeyRegistResponse.class);
        assertEquals("100", response.getResponseCode());
        keepLogin(response.getSessionId(), response.getDorsariaLoginRegistInfo());
        return response.getDorsariaLoginRegistInfo();
    }

    private static void keepLogin(String sessionId, DorsariaLoginRegistInfo info) {
        UserInfoMy me = new UserInfoMy();
        me.setSessionId(sessionId);
        me.setUserName(info.getUsername());
        me.setPassword(info.getPassword());
        me.setSex(info.getSex());
        BasicApplication.GetInstance().SetUserInfoMy(me);
    }

    private static LoginRequest login(String userName, String password) {
        LoginRequest request = new LoginRequest();
        request.setRequestId("Login");
        request.setUsername(userName);
        request.setPassword(password);
        request.setDeviceToken("DEFAULT");
        return request;
    }

    @Test
    public void registeredProfileIsReadBackAfterLogIn() {
        DorsariaLoginRegistInfo info = oneKeyRegister(1, 7);
        UserRecord stored = StandInServer.store().users.get(Long.parseLong(info.getUsername()));
        assertEquals(UserRecord.STATUS_NORMAL, stored.status);
        assertEquals(0, stored.base.get("sex").getAsInt());   // the older version's man is the current male (0)
        assertEquals(25, stored.base.get("age").getAsInt());  // age code 7 = 25 years

        UpdateMyBasicInfoRequest update = new UpdateMyBasicInfoRequest();
        update.setRequestId("UpdateMyBasicInfo");
        update.setNickName("阿强");
        update.setSelfSign("周末爬山");
        update.setAge(7);
        update.setHeight(21);
        assertEquals("100", send(update, NetIfStub.UpdateMyBasicInfo, UpdateMyBasicInfoResponse.class).getResponseCode());
        assertEquals("阿强", stored.base.get("nickName").getAsString());

        LoginResponse login = send(login(info.getUsername(), info.getPassword()), NetIfStub.Login, LoginResponse.class);
        assertEquals("100", login.getResponseCode());
        assertEquals("阿强", login.getDorsariaLoginRegistInfo().getNickName());
        keepLogin(login.getSessionId(), login.getDorsariaLoginRegistInfo());

        GetMyBasicInfoRequest read = new GetMyBasicInfoRequest();
        read.setRequestId("GetMyBasicInfo");
        GetMyBasicInfoResponse mine = send(read, NetIfStub.GetMyBasicInfo, GetMyBasicInfoResponse.class);
        assertEquals("100", mine.getResponseCode());
        assertEquals("周末爬山", mine.getSelfSign());
        assertEquals(Integer.valueOf(21), mine.getHeight());
        assertEquals(Integer.valueOf(7), mine.getAge());
    }

    @Test
    public void wrongPasswordAndEndedSessionAreRefused() {
        DorsariaLoginRegistInfo info = oneKeyRegister(0, 5);

        LoginResponse wrong = send(login(info.getUsername(), info.getPassword() + "x"), NetIfStub.Login, LoginResponse.class);
        assertNotEquals("100", wrong.getResponseCode());
        assertTrue(wrong.getResponseMessage().length() > 0);
        assertNull(wrong.getSessionId());

        LogoutRequest logout = new LogoutRequest();
        logout.setRequestId("Logout");
        assertEquals("100", send(logout, NetIfStub.Logout, LogoutResponse.class).getResponseCode());
        GetMyBasicInfoRequest read = new GetMyBasicInfoRequest();
        read.setRequestId("GetMyBasicInfo");
        assertNotEquals("100", send(read, NetIfStub.GetMyBasicInfo, GetMyBasicInfoResponse.class).getResponseCode());
    }

    @Test
    public void memberOnlyActionsAskForPaymentAndOrdersStayUnpaid() {
        oneKeyRegister(1, 10);

        GetLookMeAuthRequest lookMe = new GetLookMeAuthRequest();
        lookMe.setRequestId("GetLookMeAuth");
        assertEquals("700", send(lookMe, NetIfStub.GetLookMeAuth, GetLookMeAuthResponse.class).getResponseCode());

        GetTransNoRequest order = new GetTransNoRequest();
        order.setRequestId("GetTransNo");
        order.setGoodsType(12);
        order.setPayActivity("查看访客");
        GetTransNoResponse trans = send(order, NetIfStub.GetTransNo, GetTransNoResponse.class);
        assertEquals("100", trans.getResponseCode());
        assertEquals("unpaid", StandInServer.store().netif.orders.get(0).get("status").getAsString());
        assertEquals(trans.getTransNo(), StandInServer.store().netif.orders.get(0).get("transNo").getAsString());
    }
}
