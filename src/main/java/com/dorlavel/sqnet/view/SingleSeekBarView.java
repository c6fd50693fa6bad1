package com.dorlavel.sqnet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeSelectListener;

/**
 * A bar with two thumbs choosing a range of whole steps from 0 to max. Init sets the listener and
 * max, starts at the full range and reports it; every move of a thumb reports the new range
 * (start <= end).
 */
public class SingleSeekBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private RangeSelectListener listener;
    private int max = 1;
    private int start = 0;
    private int end = 1;
    private boolean draggingStart;

    public SingleSeekBarView(Context context) {
        this(context, null);
    }

    public SingleSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        trackPaint.setStrokeWidth(thumbRadius / 2);
        rangePaint.setColor(Color.parseColor("#F06292"));
        rangePaint.setStrokeWidth(thumbRadius / 2);
        thumbPaint.setColor(Color.parseColor("#C2185B"));
    }

    public void Init(RangeSelectListener listener, int max) {
        this.listener = listener;
        this.max = Math.max(1, max);
        this.start = 0;
        this.end = this.max;
        invalidate();
        report();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(x(start), y, x(end), y, rangePaint);
        canvas.drawCircle(x(start), y, thumbRadius, thumbPaint);
        canvas.drawCircle(x(end), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int step = step(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingStart = Math.abs(event.getX() - x(start)) < Math.abs(event.getX() - x(end))
                        || (start == end && step < start);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch itself moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    step = Math.min(step, end);
                    if (step != start) {
                        start = step;
                        report();
                    }
                } else {
                    step = Math.max(step, start);
                    if (step != end) {
                        end = step;
                        report();
                    }
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private float x(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        return left + width * value / max;
    }

    private int step(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        if (width <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(max, Math.round((x - left) / width * max)));
    }

    private void report() {
        if (listener != null) {
            listener.SetResult(start, end);
        }
    }
}
