/*
 * Handles the end of a SIM registration step-change animation. It hides the previous step's group,
 * resets the background and hint state, then either resumes typing the step's stored text or shows
 * the step's tip title. stepLocked is set before a 10 ms delayed task is posted, and once set,
 * later end callbacks return at once.
 */
package com.dorlavel.sqnet.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.flyjingfish.openimagelib.o;
import com.dorlavel.sqnet.R;

public final class RegisterSimStepEndListener implements Animation.AnimationListener {
    public final RegisterSimActivity activity;

    public RegisterSimStepEndListener(RegisterSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RegisterSimActivity a = this.activity;
        if (a.stepLocked) {
            return;
        }
        a.stepLocked = true;
        new Handler().postDelayed(new o(2, this), 10L);
        a.stepGroups[a.step - 1].setVisibility(View.INVISIBLE);
        a.binding.backgroundLayout.setBackgroundResource(a.step < 10 ? R.color.white : R.color.gray_6);
        a.hintView.clearAnimation();
        a.stepLock = -1;
        int i = a.step;
        String state = a.stepTexts[i];
        RegisterSimActivity.SimStepCallback callback = a.stepCallback;
        if (state != null) {
            callback.startTyping();
        } else {
            // 根据步骤显示不同的提示语
            String text = a.getString(a.tipTitleRes[Math.min(i, 10)]);
            // Only step 1 fills placeholders: a male user gets maleLabel then femaleLabel, and a
            // female user gets the reverse. The title comes from index min(step, 10), so step 12
            // uses entry 10.
            text = a.step == 1 ? String.format(text, a.isMale ? a.maleLabel : a.femaleLabel, a.isMale ? a.femaleLabel : a.maleLabel) : text;
            callback.showText(text);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
