/*
 * Pushes each animation frame's float value into the alpha of the host's content root view, so a
 * float ValueAnimator fades that view.
 */
package com.dorlavel.sqnet.common;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationHost host;

    public AlphaUpdateListener(AnimationHost host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        host.contentView.root.setAlpha((Float) animation.getAnimatedValue());
    }
}
