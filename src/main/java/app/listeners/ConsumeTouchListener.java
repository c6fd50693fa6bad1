/*
 * Swallows every touch on the view it is attached to by always returning true.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截所有触摸事件。
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
