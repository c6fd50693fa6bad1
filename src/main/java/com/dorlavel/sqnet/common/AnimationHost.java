/*
 * Holds the activity, container and mutable animation state that animation listeners read while
 * running.
 */
package com.dorlavel.sqnet.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.databinding.FadeViewHolder;

public final class AnimationHost {
    public final Activity activity;
    public final ViewGroup container;
    public int mode = 1;
    /**
     * Must be set before an alpha listener runs, because that listener reads its root.
     */
    public FadeViewHolder contentView;
    public float startX, startY;

    public AnimationHost(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
