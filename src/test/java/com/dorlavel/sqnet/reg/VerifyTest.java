package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.dravelin.ivs.easy.app.LiveDetectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.SmsGateway;
import server.StandInServer;
import server.UserRecord;

/** The verification screens (phone binding, real name with its face check) and the declaration of every entry screen. */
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
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void realNameNeedsAValidIdCardNumberAndTheFaceCheckBehindItsLicence() {
        member("13500000003", "阿乙", 1);
        UserRecord user = StandInServer.store().userByMobile("13500000003");
        AuthRealActivity real = open(new Intent(app, AuthRealActivity.class));
        type(real.binding.nameInput, "李四");
        type(real.binding.idInput, "110105199506150028");
        assertFalse("a wrong check digit is refused", real.binding.actionButton.isEnabled());

        type(real.binding.idInput, "110105199506150027");
        assertTrue(real.binding.actionButton.isEnabled());
        click(real.binding.actionButton);
        // the face check, started as the form starts it, with a licence of the test's own: the kit
        // checks the phone (not rooted) and the licence (its native library's stand-in refuses every
        // one), and its screen ends with the kit's own answer
        ShadowActivity.IntentForResult check = shadowOf(real).getNextStartedActivityForResult();
        assertEquals(LiveDetectActivity.class.getName(), check.intent.getComponent().getClassName());
        check.intent.putExtra("license", "licence of this test");
        LiveDetectActivity face = Robolectric.buildActivity(LiveDetectActivity.class, check.intent).create().get();
        assertEquals("sdk init failed, error code: -1", toast());
        TextView expiry = face.findViewById(R.id.htjc_tv_license);
        assertEquals("a refused licence has no expiry date", "0", expiry.getText().toString());
        assertEquals(View.VISIBLE, expiry.getVisibility());
        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        Bundle answer = shadowOf(face).getResultIntent().getBundleExtra("result");
        assertEquals(2, answer.getInt("errorCode"));
        assertEquals("SDK初始化失败", answer.getString("errorMessage"));

        shadowOf(real).receiveResult(check.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertEquals("SDK初始化失败", toast());
        assertFalse(real.isFinishing());
        assertEquals(0, user.base.get("nameIdAuth").getAsInt());
        assertEquals(0, user.base.get("videoAuth").getAsInt());
    }
}
