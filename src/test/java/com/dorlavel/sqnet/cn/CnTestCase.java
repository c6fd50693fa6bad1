package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.LoginActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.old.OldTestCase;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.GiftService;
import unnamed.SendGiftCondition;
import unnamed.SendGiftRequest;

/**
 * The oldest version's screens (cn.dorsaria) that the older version's space tab opens: members
 * registered (OldTestCase.member) and logged in the older version's way, and the space tab as the
 * main screen starts it.
 */
public abstract class CnTestCase extends OldTestCase {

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

    /**
     * Runs the main thread until the requests the screens sent have their replies delivered: the
     * older version's sender's and the oldest version's own request tasks (sendRequestWithAction).
     */
    static void replies() {
        waitFor("the replies", () -> BasicApplication.GetInstance().GetNetReqTask().isEmpty()
                && ReflectionHelpers.<List<?>>getField(BasicApplication.GetInstance(), "pendingTasks").isEmpty());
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
