/*
 * On every global layout of the popup's content, subtracts the bottom of the visible display frame
 * from the screen height and reports the difference to the popup's current height listener.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ContentPopupWindow popup;

    public KeyboardHeightListener(ContentPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        View contentView = popup.contentView;
        Activity activity = popup.activity;
        // Read on each pass, so a listener set after construction still gets updates; when it is
        // null nothing is reported.
        ContentPopupWindow.OnKeyboardHeightListener listener = popup.listener;
        if (contentView != null) {
            //获取屏幕的高度
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            //获取PopupWindow显示的区域
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            //计算出键盘的高度
            int keyboardHeight = screenSize.y - rect.bottom;
            if (listener != null) {
                listener.onHeightChanged(keyboardHeight);
            }
        }
    }
}
