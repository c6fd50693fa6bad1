package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AuthMobileActivity;
import com.dorlavel.sqnet.activity.AuthRealActivity;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.GuideActivity;
import com.dorlavel.sqnet.activity.GuideViewActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.activity.RegisterAuthActivity;
import com.dorlavel.sqnet.activity.RegisterSimActivity;
import com.dorlavel.sqnet.common.GlobalData;

import org.junit.Test;

import server.SmsGateway;
import server.StandInServer;
import server.UserRecord;

/** The verification screens (phone binding, real name) and the declaration of every entry screen. */
public class VerifyTest extends RegTestCase {

    @Test
    public void everyEntryScreenIsDeclaredAndOpensWithItsLayout() throws Exception {
        Object[][] screens = {
                {GuideActivity.class, R.id.guide_list}, {GuideViewActivity.class, R.id.guide_text},
                {EnterActivity.class, R.id.enter_other}, {LoginOtherActivity.class, R.id.login_phone},
                {RegisterActivity.class, R.id.reg_12}, {RegisterSimActivity.class, R.id.sim_root},
                {RegisterAuthActivity.class, R.id.reg_auth_skip}, {AuthMobileActivity.class, R.id.auth_phone},
                {AuthRealActivity.class, R.id.auth_real_name},
        };
        // The wizard opens once the option dictionaries are loaded, as log-in does (LoginManager.enter).
        EnterActivity enter = open(new Intent(app, EnterActivity.class));
        enter.loadDicts(null);
        waitFor("the dictionaries", () -> !GlobalData.dictionaries.isEmpty());
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0));
            Activity activity = open(new Intent(app, cls));
            assertNotNull(cls.getSimpleName(), activity.findViewById((Integer) screen[1]));
        }
    }

    @Test
    public void bindingANumberNeedsTheCodeTextedToIt() {
        member("13500000001", "阿甲", 0);
        UserRecord user = StandInServer.store().userByMobile("13500000001");
        AuthMobileActivity bind = open(new Intent(app, AuthMobileActivity.class));
        type(bind.binding.phoneView, "13500000002");
        click(bind.binding.codeButton);
        waitFor("the code and its countdown", () -> SmsGateway.lastCode("13500000002") != null && bind.codeTimer != null);
        String code = SmsGateway.lastCode("13500000002");

        type(bind.binding.codeView, code.equals("000000") ? "111111" : "000000");
        click(bind.binding.actionButton);
        waitFor("the answer", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals(null, StandInServer.store().userByMobile("13500000002"));

        type(bind.binding.codeView, code);
        click(bind.binding.actionButton);
        waitFor("the screen to close", bind::isFinishing);
        assertSame(user, StandInServer.store().userByMobile("13500000002"));
        assertEquals("13500000002", user.base.get("phone").getAsString());
    }

    @Test
    public void realNameNeedsAValidIdCardNumber() {
        member("13500000003", "阿乙", 1);
        UserRecord user = StandInServer.store().userByMobile("13500000003");
        AuthRealActivity real = open(new Intent(app, AuthRealActivity.class));
        type(real.binding.nameInput, "李四");
        type(real.binding.idInput, "110105199506150028");
        assertFalse("a wrong check digit is refused", real.binding.actionButton.isEnabled());

        type(real.binding.idInput, "110105199506150027");
        assertTrue(real.binding.actionButton.isEnabled());
        click(real.binding.actionButton);
        waitFor("the screen to close", real::isFinishing);
        assertEquals(1, user.base.get("nameIdAuth").getAsInt());
        assertEquals("李四", user.base.get("name").getAsString());
    }
}
