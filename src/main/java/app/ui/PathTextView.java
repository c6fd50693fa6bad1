/*
 * Draws a thick, rounded pink stroke from a start point to an end point, curving through the
 * control point when one is given. Once startAnimation runs, a hand glyph moves along that same
 * curve. The animator updates textX and textY and invalidates the view; onDraw rebuilds the path
 * from the point fields each time and draws the glyph only while animating. The points are held by
 * reference, so changing them elsewhere moves the stroke on the next draw. The animation repeats
 * without end until the view detaches.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.GlobalData;

import app.display.DisplayUtils;

@SuppressLint("ViewConstructor")
public final class PathTextView extends View {

    public static final int DEFAULT_STYLE = 0;

    public final PointF startPoint;

    public final PointF endPoint;

    public final PointF controlPoint;

    public final Paint strokePaint;


    public final Paint textPaint;

    /**
     * Glyph size, read once from the dimension resources.
     */
    public final float textSize;

    /**
     * Glyph position, which stays at 0, 0 until the first animation update.
     */
    public float textY;
    public float textX;
    public boolean animating = false;
    public final Path path;
    /**
     * Chooses between the left-hand and right-hand glyph strings.
     */
    public boolean handLeft = true;
    public ValueAnimator animator;

    @SuppressLint("UseCompatLoadingForDrawables")
    public PathTextView(Context context, PointF startPoint, PointF endPoint, PointF controlPoint) {
        super(context);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.controlPoint = controlPoint;
        Resources res = getResources();

        textSize = res.getDimension(R.dimen.text_size_50);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(res.getColor(R.color.pink, res.newTheme()));
        strokePaint.setStrokeWidth(DisplayUtils.dp(10));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(GlobalData.typeface);
        textPaint.setColor(Color.WHITE);

        // Wide grey shadow around the white glyph.
        textPaint.setShadowLayer(50F, 0, 0, res.getColor(R.color.button_font_gray, res.newTheme()));
        textPaint.setTextSize(textSize);

        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw so the stroke follows the current point values.
        path.reset();
        path.moveTo(startPoint.x, startPoint.y);
        if (controlPoint != null) {
            path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }
        canvas.drawPath(path, strokePaint);
        if (animating) {
            String text = getResources().getString(handLeft ? R.string.font_hand_fill : R.string.font_hand_r_fill);
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    /**
     * The argument is unboxed, so null throws NullPointerException.
     */
    public void setHandLeft(Boolean left) {
        this.handLeft = left;
    }

    public final void startAnimation() {
        animating = true;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Each 2000 ms cycle runs the value from 0 to 1 with accelerate-decelerate easing.
        animator.setDuration(2000)
                .addUpdateListener(animation -> {
                    // Moves the hand glyph along the drawn path
                    float t = (float) animation.getAnimatedValue();
                    float u = 1.0f - t;
                    if (controlPoint != null) {
                        // Quadratic Bézier point: with start (0,0), control (100,0), end (100,100)
                        // and t = 0.5 this gives (75, 25).
                        textX = u * u * startPoint.x + 2 * u * t * controlPoint.x + t * t * endPoint.x;
                        textY = u * u * startPoint.y + 2 * u * t * controlPoint.y + t * t * endPoint.y;
                    } else {
                        // Linear interpolation when there is no control point.
                        textX = startPoint.x + (endPoint.x - startPoint.x) * t;
                        textY = startPoint.y + (endPoint.y - startPoint.y) * t;
                    }
                    invalidate();
                });
        // -1 is ValueAnimator.INFINITE, so only cancel stops the animation.
        animator.setRepeatCount(-1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops updates to a view that is no longer on screen.
        if (animator != null) {
            animator.cancel();
        }
    }
}
