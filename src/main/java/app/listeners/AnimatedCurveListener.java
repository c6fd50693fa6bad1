/*
 * Drives two kinds of per-frame animation from one listener, chosen by the mode given at
 * construction. Mode 0 treats the target as the chat screen: it resizes the detail panel to the
 * animated height and moves the lives panel with it. Any other mode treats the target as a
 * PathTextView and moves its text from the start point to the end point, along a straight line or
 * a quadratic curve, then redraws it. The animator's value type must match the mode: an Integer
 * for mode 0 and a Float for the rest.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dorlavel.sqnet.activity.ChatActivity;

import app.ui.PathTextView;

public final class AnimatedCurveListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final KeyEvent.Callback target;

    public AnimatedCurveListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                final ChatActivity a = (ChatActivity) target;
                a.binding.divDetail
                        .getLayoutParams().height = (int) animation.getAnimatedValue();
                // Writing the height into the existing params does not relayout the view by
                // itself; setting the params back on the view makes the change take effect.
                a.binding.divDetail.setLayoutParams(a.binding.divDetail.getLayoutParams());
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        a.binding.divLives.getLayoutParams());
                // The lives panel's top margin follows the panel height less a fixed offset: a
                // height of 300 with livesOffset 120 gives a margin of 180.
                lp.topMargin = ((int) animation.getAnimatedValue()
                        - a.livesOffset);
                a.binding.divLives.setLayoutParams(lp);
                break;
            default:
                final PathTextView v = (PathTextView) target;
                // progress runs from 0 at the start point to 1 at the end point.
                final float progress = (Float) animation.getAnimatedValue();
                final PointF point = new PointF();
                final float remaining = 1.0F - progress;
                final PointF start = v.startPoint;
                final PointF control = v.controlPoint;
                final PointF end = v.endPoint;
                float pointY;
                // With start (0,0), control (10,20), end (20,0) and progress 0.5, the three
                // weights are 0.25, 0.5 and 0.25, which gives the point (10,10).
                if (control != null) {
                    // quadratic Bezier curve through the control point
                    final float remainingSq = remaining * remaining;
                    final float startX = start.x * remainingSq;
                    final float cross = progress * 2.0F * remaining;
                    final float curveX = control.x * cross + startX;
                    final float progressSq = progress * progress;
                    point.x = end.x * progressSq + curveX;
                    final float startY = remainingSq * start.y;
                    final float curveY = cross * control.y + startY;
                    pointY = progressSq * end.y + curveY;
                } else {
                    final float x = start.x;
                    // Without a control point the point moves in a straight line: at progress 0 it
                    // equals start and at 1 it equals end.
                    point.x = end.x + (x - end.x) * remaining;
                    final float y = start.y;
                    pointY = end.y + (y - end.y) * remaining;
                }
                point.y = pointY;
                final float pointX = point.x;
                // The text is drawn left of the point by a fifth of the text size, tripled when
                // handLeft is false, and below it by two thirds of the size. A size of 30 gives 6
                // or 18 to the left and 20 down.
                final float factor = v.handLeft ? 1 : 3;
                final float size = v.textSize;
                v.textX = pointX - factor * size / 5.0F;
                v.textY = size * 2.0F / 3.0F + point.y;
                v.invalidate();
        }
    }
}
