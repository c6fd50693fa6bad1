package com.dorlavel.sqnet.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells when the soft keyboard opens or closes (the screen resizes it, so a large
 * drop of its height means the keyboard came up).
 */
public class KeyBoardListenView extends RelativeLayout {

    private static final int KEYBOARD_STATE_SHOW = -3;
    private static final int KEYBOARD_STATE_HIDE = -2;

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }

    private KeyboardStateListener listener;

    public KeyBoardListenView(Context context) {
        super(context);
    }

    public KeyBoardListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getRootView().getHeight() / 4;
        if (oldh - h > threshold) {
            listener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (h - oldh > threshold) {
            listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }
}
