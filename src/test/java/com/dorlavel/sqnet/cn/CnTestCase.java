package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.OnekeyRegistRequest;
import com.dorlavel.sqnet.netif.OnekeyRegistResponse;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.GiftService;
import unnamed.SendGiftCondition;
import unnamed.SendGiftRequest;

/**
 * The oldest version's screens (cn.dorsaria) that the older version's space tab opens: members
 * registered and logged in the older version's way, and the space tab as the main screen starts it.
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public abstract class CnTestCase extends AppTestCase {

    /** A member of the older version: user name (the account id), password and session. */
    static final class Member {
        final String name;
        final String password;
        final String session;

        Member(DorsariaLoginRegistInfo info, String session) {
            this.name = info.getUsername();
            this.password = info.getPassword();
            this.session = session;
        }

        long id() {
            return Long.parseLong(name);
        }
    }

    /**
     * A member registered as the older version's one-key registration makes one (sex 1 man, 0
     * woman), with the nickname set as its info screen sets it.
     */
    static Member register(String nickName, int sex) {
        OnekeyRegistRequest register = new OnekeyRegistRequest();
        register.setRequestId("OnekeyRegist");
        register.setSex(sex);
        register.setAge(7);
        register.setDeviceToken("DEFAULT");
        OnekeyRegistResponse registered = NetIfStub.doNetSend(register, NetIfStub.OnekeyRegist, OnekeyRegistResponse.class);
        assertEquals("100", registered.getResponseCode());
        UpdateMyBasicInfoRequest info = new UpdateMyBasicInfoRequest();
        info.setSessionId(registered.getSessionId());
        info.setRequestId("UpdateMyBasicInfo");
        info.setNickName(nickName);
        info.setAge(7);
        assertEquals("100", NetIfStub.<UpdateMyBasicInfoResponse>doNetSend(info, NetIfStub.UpdateMyBasicInfo,
                UpdateMyBasicInfoResponse.class).getResponseCode());
        return new Member(registered.getDorsariaLoginRegistInfo(), registered.getSessionId());
    }

    /** Logs the member in on the older version's log-in screen, as a user does; the main screen follows. */
    static void logIn(Member member) {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.loginEtUserName)).setText(member.name);
        ((EditText) login.findViewById(R.id.loginEtPwd)).setText(member.password);
        ((Button) login.findViewById(R.id.loginBtnLogin)).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The space tab, started by the main screen's Intent for it; its counts come from the server. */
    static SpaceActivity openSpace() {
        SpaceActivity space = open(SpaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpaceActivity.class));
        replies();
        return space;
    }

    /** Runs the main thread until the requests the screens sent have their replies delivered. */
    static void replies() {
        waitFor("the replies", () -> BasicApplication.GetInstance().GetNetReqTask().isEmpty());
    }

    /** The member (its session) sends gifts as the gift screens send them. */
    static void sendGift(Member from, Member to, long giftId, int count, String words) {
        SendGiftCondition gift = new SendGiftCondition();
        gift.setGiftId(giftId);
        gift.setGiftCount(count);
        gift.setContent(words);
        SendGiftRequest request = new SendGiftRequest();
        request.setSessionId(from.session);
        request.setRequestId("1");
        request.setTargetUsername(to.name);
        request.setSendGiftConditions(java.util.List.of(gift));
        assertEquals("100", new GiftService().doSendGift(request).getResponseCode());
    }
}
