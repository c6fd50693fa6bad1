/*
 * Runs when a card's swipe-out animator ends. It stores the swiped card's user as the fragment's
 * current user and dismisses the top card through HomeFragment.dismissTopCard, passing the liked
 * flag. If the card was liked and notify is set, it also checks the message limit. When the check
 * passes, it opens a popup that shows that user's avatar and passes its result to a listener built
 * around this object.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

import app.ui.PopupDialog;

public final class CardAnimEndListener extends AnimatorListenerAdapter {
    public static final int defaultFlag;
    public final HomeFragment home;
    public final View view;
    /**
     * liked is sent as the like status to dismissTopCard. notify matters only when liked is true.
     */
    public final boolean liked;
    public final boolean notify;

    static {
        defaultFlag = 0;
    }

    public CardAnimEndListener(HomeFragment homeFragment, View view, boolean isLiked, boolean shouldNotify) {
        this.home = homeFragment;
        this.view = view;
        this.liked = isLiked;
        this.notify = shouldNotify;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        UserDetailVO tag = (UserDetailVO) this.view.getTag();
        HomeFragment home = this.home;
        // Set before dismissTopCard so the popup below can read this card's user. dismissTopCard
        // replaces it with the dismissed card's tag only when a message is pending.
        home.currentUser = tag;
        boolean liked = this.liked;
        HomeFragment.dismissTopCard(home, liked);
        if (liked && this.notify) {
            // A failed limit check ends here with no popup, but the card has already been
            // dismissed above.
            if (!UserFieldUtils.checkMsgLimit(home.getContext())) {
                return;
            }
            PopupDialog popup = PopupDialog.create(home.getContext(), 20);
            popup.avatarUrl = home.currentUser.getBase().getHeadUrl();
            popup.resultListener = new com.flyjingfish.openimagelib.t_2(22, this);
            popup.show();
        }
    }
}
