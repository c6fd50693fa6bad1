/*
 * Closes a PayDialogFragment when a touch on the view is released, running the close animation on
 * its binding's container and dismissing the fragment once the animation ends.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class TouchDismissListener implements View.OnTouchListener {
    public final PayDialogFragment owner;

    public TouchDismissListener(PayDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PopupAnimations.dismiss((RelativeLayout) owner.binding.container, owner::dismiss);
        }
        // Returning true consumes every event, including the down that starts the gesture, so the
        // release reaches this listener.
        return true;
    }
}
