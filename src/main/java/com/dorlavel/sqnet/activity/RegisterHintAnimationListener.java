/*
 * Listens to the registration hint animation. On start it shows the current step's group. On end
 * it hides and clears the current step view, sets the pass control and background for the step,
 * resets stepLock to -1 and starts the typewriter.
 */
package com.dorlavel.sqnet.activity;

import android.view.View;
import android.view.animation.Animation;

import com.dorlavel.sqnet.R;

public final class RegisterHintAnimationListener implements Animation.AnimationListener {
    public final RegisterActivity activity;

    public RegisterHintAnimationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        RegisterActivity act = this.activity;
        act.stepGroups[act.step].setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RegisterActivity act = this.activity;
        // Odd fieldTypes values show stepPass and even ones hide it; type 3 shows it, type 4 hides
        // it.
        act.binding.stepPass.setVisibility(act.fieldTypes[act.step] % 2 == 0 ? View.INVISIBLE : View.VISIBLE);
        act.currentStep.setVisibility(View.INVISIBLE);
        act.binding.backgroundLayout.setBackgroundResource(act.step < 10 ? R.color.white : R.color.gray_6);
        act.currentStep.clearAnimation();
        act.stepLock = -1;
        act.typewriter.startTyping();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
