/*
 * Reacts to global layout passes to follow the soft keyboard, and mode chooses which screen the
 * target is cast to. For the chat screen it measures the keyboard once and sizes the lower panel
 * to match, so panels opened later have the keyboard's height. For the introduction editor it
 * keeps a spacer as tall as the part of the window hidden at the bottom, and the spacer grows and
 * shrinks as that hidden part changes.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.EditIntroduceActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import app.display.DisplayUtils;
import app.log.Logger;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;

    public final BaseTitleActivity target;

    public LayoutChangeListener(BaseTitleActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            case 0:
                final ChatActivity a = (ChatActivity) target;
                final Rect rect = new Rect();
                a.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // screen height minus the visible frame is the keyboard height
                final int hiddenHeight = DisplayUtils.displayMetrics.heightPixels + rect.top - rect.bottom;
                // Only the first positive measurement is kept. With heightPixels 2340 and a
                // visible frame from 80 to 1500 the height is 920, and later passes change nothing
                // once keyboardHeight is non-zero.
                if (hiddenHeight > 0 && a.keyboardHeight == 0) {
                    a.keyboardHeight = hiddenHeight;
                    a.binding.divActives.getLayoutParams().height = a.keyboardHeight;
                    a.binding.divActives.setLayoutParams(a.binding.divActives.getLayoutParams());
                }
                break;
            default:
                final EditIntroduceActivity a1 = (EditIntroduceActivity) target;
                Rect r = new Rect();
                a1.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                final int rootHeight = a1.getWindow().getDecorView().getRootView()
                .getHeight();
                // Root height minus the visible bottom is the covered height. A 2400-pixel root
                // with the frame ending at 1600 gives 800, and the result is 0 when the frame
                // reaches the root's bottom.
                final int heightDifference = rootHeight - r.bottom;
                Logger.log(a1, heightDifference);
                // Set only on a change: a layout request from here brings another pass, and so on.
                if (a1.binding.keysSpace.getLayoutParams().height != heightDifference) {
                    a1.binding.keysSpace.getLayoutParams().height = heightDifference;
                    a1.binding.keysSpace.requestLayout();
                }
        }
    }
}
