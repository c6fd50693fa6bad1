package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 一个不支持滚动的LayoutManager
 */
public final class NoScrollLayoutManager extends LinearLayoutManager {
    public NoScrollLayoutManager() {
        super(VERTICAL);
    }

    /**
     * Vertical scrolling is disabled, so every option row must fit in the dialog.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
