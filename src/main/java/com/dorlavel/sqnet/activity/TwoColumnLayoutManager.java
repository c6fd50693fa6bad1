/*
 * Lays items out in a two-column grid with vertical scrolling off; setupTagRecycler picks it for
 * six or more tags.
 */
package com.dorlavel.sqnet.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

// 两列网格布局
public final class TwoColumnLayoutManager extends GridLayoutManager {

    public TwoColumnLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
