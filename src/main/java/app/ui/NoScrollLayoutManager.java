/*
 * Vertical, non-reversed LinearLayoutManager whose canScrollVertically always returns false, so a
 * RecyclerView using it lays out its rows but never scrolls them.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 一个不支持滚动的LayoutManager
 */
public final class NoScrollLayoutManager extends LinearLayoutManager {
    public NoScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
