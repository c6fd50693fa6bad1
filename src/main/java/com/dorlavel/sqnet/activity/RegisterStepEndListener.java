/*
 * Handles the end of a registration step-change animation. It hides the previous step's group,
 * sets the pass control and background for the new step, clears the current step's animation and
 * resets stepLock. If the new step already has text, it resumes typing it; otherwise it formats
 * that step's tip title with gender-dependent values and shows that. isEditing is set on the first
 * end callback, so later ones return early.
 */
package com.dorlavel.sqnet.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.emoji2.text.l_2;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.LocationHelper;

import app.log.Logger;

public final class RegisterStepEndListener implements Animation.AnimationListener {
    public final RegisterActivity activity;

    public RegisterStepEndListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RegisterActivity activity = this.activity;
        if (activity.isEditing) {
            return;
        }
        activity.isEditing = true;
        new Handler().postDelayed(new l_2(9, this), 10L);
        activity.binding.stepPass.setVisibility(activity.fieldTypes[activity.step] % 2 == 0 ? View.INVISIBLE : View.VISIBLE);
        activity.stepGroups[activity.step - 1].setVisibility(View.INVISIBLE);
        activity.binding.backgroundLayout.setBackgroundResource(activity.step < 10 ? R.color.white : R.color.gray_6);
        activity.currentStep.clearAnimation();
        activity.stepLock = -1;
        int i2 = activity.step;
        String text = activity.stepTexts[i2];
        RegisterActivity.TypewriterHelper typewriter = activity.typewriter;
        if (text != null) {
            typewriter.startTyping();
        } else {
            // 根据步骤显示不同的提示语
            int titleRes = activity.tipTitleRes[Math.min(i2, 10)];
            String tipText = activity.getString(titleRes);
            // Placeholders differ by step. Step 1 takes the user's own gender label, then the
            // other one. Steps 2 and 3 take a percentage (90% for male, 80% otherwise), then the
            // other label, then the own label. Steps 7 and 9 take only the other label. Other
            // steps show the title unformatted, and titles past index 10 reuse entry 10.
            if (activity.step == 1) {
                tipText = String.format(tipText, activity.isMale ? activity.maleLabel : activity.femaleLabel, activity.isMale ? activity.femaleLabel : activity.maleLabel);
            } else if (activity.step == 2) {
                tipText = String.format(tipText, activity.isMale ? "90%" : "80%", activity.isMale ? activity.femaleLabel : activity.maleLabel, activity.isMale ? activity.maleLabel : activity.femaleLabel);
            } else if (activity.step == 3) {
                tipText = String.format(tipText, activity.isMale ? "90%" : "80%", activity.isMale ? activity.femaleLabel : activity.maleLabel, activity.isMale ? activity.maleLabel : activity.femaleLabel);
            } else if (activity.step == 7) {
                tipText = String.format(tipText, activity.isMale ? activity.femaleLabel : activity.maleLabel);
            } else if (activity.step == 9) {
                tipText = String.format(tipText, activity.isMale ? activity.femaleLabel : activity.maleLabel);
            }
            typewriter.showText(tipText);
        }
        Logger.debug(this, "sssssssssssss  " + activity.step);
        // Reaching step 5 turns on inEditMode and asks LocationHelper for a location with this
        // activity.
        if (activity.step == 5) {
            activity.inEditMode = true;
            LocationHelper.requestLocation(activity);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
