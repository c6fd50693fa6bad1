package com.dorlavel.sqnet.activity;

import androidx.recyclerview.widget.GridLayoutManager;

// 两列网格布局
public final class TwoColumnLayoutManager extends GridLayoutManager {

    /**
     * Fixes the span count at two; setupTagRecycler uses it for six or more tags.
     */
    public TwoColumnLayoutManager() {
        super(2);
    }

    @Override
    public final boolean e() {
        return false;
    }
}
