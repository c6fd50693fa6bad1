package com.dorlavel.sqnet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout that places its children in rows, starting a new row when one is full. setGrivate
 * aligns the rows: 0 right, 1 left, 2 centre; the spaces are in pixels.
 */
public class WarpLinearLayout extends ViewGroup {

    private int grivate = 1;
    private int horizontalSpace = 0;
    private int verticalSpace = 0;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setHorizontal_Space(int space) {
        this.horizontalSpace = space;
        requestLayout();
    }

    public void setVertical_Space(int space) {
        this.verticalSpace = space;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!first && rowWidth + horizontalSpace + w > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                height += rowHeight + verticalSpace;
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth += (first ? 0 : horizontalSpace) + w;
                rowHeight = Math.max(rowHeight, h);
            }
            first = false;
        }
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(widthMeasureSpec) : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // Collect one row.
            int end = start;
            int rowWidth = 0;
            int rowHeight = 0;
            boolean first = true;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    if (!first && rowWidth + horizontalSpace + w > maxWidth) {
                        break;
                    }
                    rowWidth += (first ? 0 : horizontalSpace) + w;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                    first = false;
                }
                end++;
            }
            int left = getPaddingLeft();
            if (grivate == 0) {
                left += maxWidth - rowWidth;
            } else if (grivate == 2) {
                left += (maxWidth - rowWidth) / 2;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontalSpace;
            }
            top += rowHeight + verticalSpace;
            start = end;
        }
    }
}
