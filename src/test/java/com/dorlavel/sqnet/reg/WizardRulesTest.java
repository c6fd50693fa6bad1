package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.common.GlobalData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import server.UserRecord;

/** The register wizard's rules: a step moves on only when answered; the server's options fit the steps. */
public class WizardRulesTest extends RegTestCase {

    static final String MOBILE = "13655556666";

    private RegisterActivity wizard() {
        EnterActivity enter = open(new Intent(app, EnterActivity.class));
        return open(started(logIn(enter, MOBILE), RegisterActivity.class));
    }

    @Test
    public void aStepMovesOnOnlyWhenAnsweredAndFemaleIsSexOne() {
        RegisterActivity reg = wizard();
        UserRecord user = StandInServer.store().userByMobile(MOBILE);
        TextView next = reg.stepGroups[0].findViewById(R.id.step_next);

        click(next);
        frames(500);
        assertEquals(0, reg.step);
        assertFalse(user.base.has("sex"));

        click(reg.binding.genderStep.femaleOption);
        assertFalse(reg.isMale);
        nextStep(reg, 1);
        waitFor("the gender saved", () -> user.base.has("sex"));
        assertEquals(1, user.base.get("sex").getAsInt());

        // The birthday step without a date picked stays.
        click(reg.stepGroups[1].findViewById(R.id.step_next));
        frames(500);
        assertEquals(1, reg.step);
        assertFalse(user.base.has("birthday"));
    }

    @Test
    public void theWizardClosedWhileItsTipIsTypedStaysUp() {
        RegisterActivity reg = wizard();
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(reg), "controller").pause().stop().destroy();
        frames(3000);
    }

    @Test
    public void everyEducationLevelTheServerOffersCanBePicked() {
        RegisterActivity reg = wizard();
        click(reg.binding.genderStep.maleOption);
        nextStep(reg, 1);
        click(reg.binding.ageStep.birthYear);
        click(reg.pickerDialog.findView(R.id.btnSubmit));
        nextStep(reg, 2);
        click(find(reg.binding.heightStep.footer, v -> v.getTag() instanceof OptionItem));
        nextStep(reg, 3);

        String plainTip = app.getString(reg.tipContentRes[3][0]);
        for (OptionItem level : GlobalData.getOptionList("edu")) {
            click(row(reg.binding.eduStep.eduOptions, level.getV()));
            assertEquals(Integer.valueOf(level.getC()), reg.answers.get("edu"));
            frames(3000);
            String tip = reg.binding.dialogPopup.getText().toString();
            assertTrue(tip, tip.length() > 0);
            if (!level.getC().equals(GlobalData.getOptionList("edu").get(0).getC())) {
                assertNotEquals("a level above the first gets the percent tip", plainTip, tip);
            }
        }
    }
}
