package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.dorsaria.activity.BlackListActivity;
import cn.dorsaria.activity.LoginRegisterActivity;
import cn.dorsaria.activity.MoreActivity;
import cn.dorsaria.activity.PushSetActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AboutActivity;
import com.dorlavel.sqnet.activity.ChangePwdActivity;
import com.dorlavel.sqnet.activity.LookMeActivity;
import com.dorlavel.sqnet.activity.MainActivity;
import com.dorlavel.sqnet.activity.SettingFeedbackActivity;
import com.dorlavel.sqnet.activity.SysMsgActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The oldest version's "more" page, a tab of the main screen: its rows, clearing the cache, logging out. */
public class MoreTest extends CnTestCase {

    @Test
    public void eachRowOpensItsScreenAndLogOutEndsTheSession() {
        Member me = member("阿强", 1);
        logIn(me);
        MainActivity main = openMain();
        main.getLocalActivityManager().startActivity("PageActivity4", new Intent(main, MoreActivity.class));
        MoreActivity more = (MoreActivity) main.getLocalActivityManager().getActivity("PageActivity4");
        idle();
        assertEquals(more, main.moreActivity);
        // a meta-data name the manifest lacks gives the default
        assertEquals("x", more.getMetaDataValue("NO_SUCH_NAME", "x"));

        Map<Integer, Class<? extends Activity>> rows = Map.of(R.id.mpRlLookMe, LookMeActivity.class,
                R.id.mpRlSysMsg, SysMsgActivity.class, R.id.mpRlBlackList, BlackListActivity.class,
                R.id.mpRlSetTuisong, PushSetActivity.class, R.id.mpRlChangePwd, ChangePwdActivity.class,
                R.id.mpRlOpinionFeedBack, SettingFeedbackActivity.class, R.id.mpRlAboutDorsaria, AboutActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> row : rows.entrySet()) {
            more.findViewById(row.getKey()).performClick();
            assertEquals(row.getValue().getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }

        more.findViewById(R.id.mpRlClean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn1).performClick();
        waitFor("the cache cleared", () -> "缓存清除成功！".equals(ShadowToast.getTextOfLatestToast()));

        String session = ((BasicApplication) more.getApplication()).getUserInfoMy().getSessionId();
        assertTrue(StandInServer.store().sessions.containsKey(session));
        more.findViewById(R.id.mpBtnLogout).performClick();
        waitFor("the welcome screen", () -> shadowOf(more).peekNextStartedActivity() != null);
        Intent welcome = shadowOf(more).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("isrun", false));
        assertFalse(StandInServer.store().sessions.containsKey(session));
    }
}
