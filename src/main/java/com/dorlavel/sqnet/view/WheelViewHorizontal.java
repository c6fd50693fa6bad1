package com.dorlavel.sqnet.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelView lying down: a horizontal picker of text items. setOffset(n) shows n items on each
 * side of the chosen one; the listener gets the chosen column's index counted with the padding
 * (item index = selectedIndex - offset) and its text.
 */
public class WheelViewHorizontal extends HorizontalScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_WIDTH_DP = 56;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;
    private final int itemWidth;
    private int lastScrollX;
    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() != lastScrollX) {
                lastScrollX = getScrollX();
                postDelayed(this, 50);
                return;
            }
            int column = Math.round(getScrollX() / (float) itemWidth);
            smoothScrollTo(column * itemWidth, 0);
            select(column + offset);
        }
    };

    public WheelViewHorizontal(Context context) {
        this(context, null);
    }

    public WheelViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_WIDTH_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.HORIZONTAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Sets the items and goes back to the first one. */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            text.setText(item);
            views.addView(text, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        scrollTo(0, 0);
        lastScrollX = 0;
        selectedIndex = offset;
        paint();
    }

    /** Chooses item position (0 = first item, without the padding). */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        paint();
        post(() -> scrollTo(position * itemWidth, 0));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(itemWidth * (offset * 2 + 1), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollX = -1;
            removeCallbacks(snapTask);
            postDelayed(snapTask, 50);
        }
        return handled;
    }

    private void select(int index) {
        int max = items.size() - offset - 1;
        selectedIndex = Math.max(offset, Math.min(index, max));
        paint();
        if (listener != null) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void paint() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }
}
