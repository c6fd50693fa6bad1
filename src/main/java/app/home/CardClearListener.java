/*
 * Animator listener that clears any view Animation still set on a profile card's root layout when
 * the animator it is attached to ends.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.databinding.ProfileCardBinding;

public final class CardClearListener extends AnimatorListenerAdapter {
    public final ProfileCardBinding card;

    public CardClearListener(ProfileCardBinding cardBinding) {
        this.card = cardBinding;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.card.rootLayout.clearAnimation();
    }
}
