package com.dorlavel.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.lifecycle.o;

/**
 * A picker wheel: the items of its adapter in a vertical column, the selected one in the middle
 * between two divider lines. Dragging and flinging scroll it; it always comes to rest on an item
 * and then tells its OnItemSelectedListener.
 */
public class WheelView extends View {

    /** The lines above and below the selected item span the whole width (the one style the app uses). */
    public enum DividerType { FILL }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private o adapter;
    public OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int itemsVisible = 7;
    private boolean cyclic;
    private boolean alphaGradient;
    private int textXOffset;
    private float lineSpacingMultiplier = 1.6f;

    /** Whether a label is drawn beside the center item only (kept for the picker's settings). */
    public boolean centerLabel = true;

    /** Scroll position in items: 2.5 means halfway between item 2 and item 3. */
    private float position;
    private int selectedItem;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private boolean snapping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setTextSize(16);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        paintDivider.setStyle(Paint.Style.STROKE);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                snapping = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                position = clampPosition(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * h);
                scroller.fling(0, Math.round(position * h), 0, Math.round(-velocityY), 0, 0, min, max);
                snapping = false;
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float clampPosition(float p) {
        if (cyclic || count() == 0) {
            return p;
        }
        return Math.max(0, Math.min(count() - 1, p));
    }

    private int indexOf(int item) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? ((item % n) + n) % n : Math.max(0, Math.min(n - 1, item));
    }

    public final void setAdapter(o adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int item) {
        scroller.forceFinished(true);
        snapping = false;
        selectedItem = indexOf(item);
        position = selectedItem;
        invalidate();
    }

    public final int getCurrentItem() {
        return indexOf(Math.round(position));
    }

    /** The picker marks its wheels as option wheels; nothing here depends on it. */
    public final void setIsOptions(boolean options) {
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public final void setTypeface(Typeface typeface) {
        paintOuter.setTypeface(typeface);
        paintCenter.setTypeface(typeface);
        invalidate();
    }

    public final void setItemsVisibleCount(int count) {
        // An odd count keeps the selected item in the middle.
        this.itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public final void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public final void setTextXOffset(int offset) {
        this.textXOffset = offset;
    }

    public final void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    /** FILL is the only divider style. */
    public final void setDividerType(DividerType type) {
    }

    public final void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public final void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public final void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        int n = count();
        int half = itemsVisible / 2 + 1;
        int first = (int) Math.floor(position) - half;
        for (int i = first; i <= first + 2 * half + 1; i++) {
            if (n == 0 || (!cyclic && (i < 0 || i >= n))) {
                continue;
            }
            float y = centerY + (i - position) * h;
            float distance = Math.abs(i - position);
            Paint paint = distance < 0.5f ? paintCenter : paintOuter;
            int alpha = paint.getAlpha();
            if (alphaGradient) {
                paint.setAlpha(Math.max(40, Math.round(255 * (1 - distance / (half + 1)))));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(adapter.getItem(indexOf(i))), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setAlpha(alpha);
        }
        float top = centerY - h / 2;
        float bottom = centerY + h / 2;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clampPosition(scroller.getCurrY() / itemHeight());
            postInvalidateOnAnimation();
            if (!scroller.isFinished()) {
                return;
            }
        } else if (!snapping) {
            return;
        }
        if (snapping) {
            snapping = false;
            position = Math.round(position);
            settle();
        } else {
            snap();
        }
    }

    /** Scrolls to the nearest whole item. */
    private void snap() {
        float h = itemHeight();
        float target = Math.round(position);
        if (target == position) {
            settle();
            return;
        }
        scroller.startScroll(0, Math.round(position * h), 0, Math.round((target - position) * h), 200);
        snapping = true;
        postInvalidateOnAnimation();
    }

    /** At rest on an item: report it when it changed. */
    private void settle() {
        int item = getCurrentItem();
        if (cyclic) {
            position = item;
        }
        invalidate();
        if (item != selectedItem) {
            selectedItem = item;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        }
    }
}
