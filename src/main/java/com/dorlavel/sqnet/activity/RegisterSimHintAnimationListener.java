/*
 * Listens to the SIM registration hint animation. On start it shows the current step's group. On
 * end it hides and clears the hint view, picks the background, resets stepLock to -1 and resumes
 * typing through stepCallback.
 */
package com.dorlavel.sqnet.activity;

import android.view.View;
import android.view.animation.Animation;

import com.dorlavel.sqnet.R;

public final class RegisterSimHintAnimationListener implements Animation.AnimationListener {
    public final RegisterSimActivity activity;

    public RegisterSimHintAnimationListener(RegisterSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        RegisterSimActivity a = this.activity;
        a.stepGroups[a.step].setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RegisterSimActivity a = this.activity;
        a.hintView.setVisibility(View.INVISIBLE);
        // Steps 0 to 9 get a white background; step 10 and later get gray_6.
        a.binding.backgroundLayout.setBackgroundResource(a.step < 10 ? R.color.white : R.color.gray_6);
        a.hintView.clearAnimation();
        a.stepLock = -1;
        a.stepCallback.startTyping();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
