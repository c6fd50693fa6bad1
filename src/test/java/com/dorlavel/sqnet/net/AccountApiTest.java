package com.dorlavel.sqnet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.dto.UserSessionVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;
import server.SmsGateway;
import server.StandInServer;

/**
 * Signs a new account up and logs it in through the app's own UserApi calls against the running
 * stand-in server, reads back what was stored, and sees a wrong code refused.
 */
public class AccountApiTest extends AppTestCase {

    private static final String MOBILE = "13800138000";

    @Before
    public void noSession() {
        GlobalData.sessionId = "";
        GlobalData.deviceId = null;
    }

    @Test
    public void signUpThenLogIn() {
        // a wrong code is refused
        String code = sendCode();
        ApiResult<UserSessionVO> refused = await(ApiClient.create(UserApi.class).mobileLogin(login(code.equals("000000") ? "111111" : "000000")));
        assertNotEquals(0, refused.getCode());

        // the right code signs a new number up: an account in registration, whose session the
        // register screens use as the device id until registration is finished
        ApiResult<UserSessionVO> signedUp = await(ApiClient.create(UserApi.class).mobileLogin(login(code)));
        assertEquals(0, signedUp.getCode());
        assertEquals(0, signedUp.getData().getStatus().intValue());
        GlobalData.deviceId = signedUp.getData().getSessionId();

        UserBaseVO base = new UserBaseVO();
        base.setNickName("小雨");
        base.setSex(1);
        base.setBirthday("1996-05-20");
        UserExtVO ext = new UserExtVO();
        ext.setJiguan("510100");
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", base);
        params.put("ext", ext);
        assertEquals(0, await(ApiClient.create(UserApi.class).updateInfo(RequestBodies.toJsonBody(params))).getCode());
        assertEquals(0, await(ApiClient.create(UserApi.class).finishRegister()).getCode());
        GlobalData.setSessionId(GlobalData.deviceId);
        GlobalData.deviceId = null;

        // log out (the app drops its session), then log in again with a new code
        GlobalData.setSessionId("");
        ApiResult<UserSessionVO> loggedIn = await(ApiClient.create(UserApi.class).mobileLogin(login(sendCode())));
        assertEquals(0, loggedIn.getCode());
        assertEquals(1, loggedIn.getData().getStatus().intValue());
        GlobalData.setSessionId(loggedIn.getData().getSessionId());

        // what was stored reads back
        UserInfoVO info = await(ApiClient.create(UserApi.class).queryMineInfo()).getData();
        assertEquals("小雨", info.getBase().getNickName());
        assertEquals(MOBILE, info.getBase().getPhone());
        assertEquals("510100", info.getExt().getJiguan());
        assertEquals(1, info.getStatus().intValue());
        assertEquals("小雨", StandInServer.store().userByMobile(MOBILE).base.get("nickName").getAsString());
    }

    private String sendCode() {
        ApiResult<String> sent = await(ApiClient.create(CommonApi.class).getCode(RequestBodies.singletonBody("mobile", MOBILE)));
        assertEquals(0, sent.getCode());
        String code = SmsGateway.lastCode(MOBILE);
        assertNotNull(code);
        return code;
    }

    private static okhttp3.RequestBody login(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", MOBILE);
        params.put("code", code);
        return RequestBodies.toJsonBody(params);
    }
}
