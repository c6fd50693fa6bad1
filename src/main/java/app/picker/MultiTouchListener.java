/*
 * Touch listener whose behaviour is picked by the type code given at construction, with target
 * cast to the matching object. Code 0 dismisses a PopupPicker on touch-down. Code 1 tracks
 * vertical drags on a ChatActivity through its touchStartY field and toggles the lives area on an
 * upward move. Any other code reports style 0 to a PhotoStylesDialog on touch-up. A target of the
 * wrong class for its code throws ClassCastException on the first touch.
 */
package app.picker;

import android.view.MotionEvent;
import android.view.View;

import app.ui.PhotoStylesDialog;

import com.dorlavel.sqnet.activity.ChatActivity;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public MultiTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0: {
                PopupPicker picker = (PopupPicker) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    picker.dismiss();
                }
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return false;
            }
            case 1: {
                ChatActivity activity = (ChatActivity) target;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        activity.touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // touchStartY is -1 after an up event, so a move with no preceding down
                        // starts tracking from here.
                        if (activity.touchStartY < 0) {
                            activity.touchStartY = event.getRawY();
                        }
                        if (activity.livesExpanded && activity.canToggleLives && event.getRawY() < activity.touchStartY) {
                            activity.toggleLives();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        activity.touchStartY = -1;
                        activity.closePanel(5);
                        break;
                }
                // The event is consumed only while lives are expanded and the finger is above its
                // start; for example, start 500 and now 420 returns true.
                return activity.livesExpanded && event.getRawY() < activity.touchStartY;
            }
            default: {
                PhotoStylesDialog dialog = (PhotoStylesDialog) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.notifyStyleSelected(0);
                }
                return true;
            }
        }
    }
}
