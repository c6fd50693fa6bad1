/*
 * Shows a picker by adding rootView to host's decorView, playing the show animation on contentView
 * and taking focus so the back key reaches BackKeyListener. dismiss plays the hide animation and,
 * when it ends, posts a further step to decorView. contentView, rootView, both animations and host
 * must be set before either call. isAttached and dismissing make repeat calls return early.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.IdRes;
import androidx.emoji2.text.m_2;

import app.config.PickerOptions;

public class PopupPicker {

    public ViewGroup contentView;
    public ViewGroup rootView;
    public boolean dismissing;
    /** Dismisses the picker on the back key; set on rootView when shown. */
    public final BackKeyListener backKeyListener;

    public Animation showAnimation, hideAnimation;

    public PickerOptions host;

    public PopupPicker(Context context) {
        backKeyListener = new BackKeyListener(this);
        // Type 0 makes this touch listener dismiss the picker on touch-down.
        touchListener = new MultiTouchListener(0, this);
    }

    /**
     * 是否已经调用过show
     */
    public boolean isAttached;

    /**
     * 将rootView添加到容器中，执行展示动画
     */
    public final void show() {
        // Guards against a second show; adding a view that already has a parent throws
        // IllegalStateException.
        if (rootView.getParent() != null || isAttached) return;

        isAttached = true;

        host.decorView.addView(rootView);

        contentView.startAnimation(showAnimation);
        // rootView must hold focus for key events to reach its OnKeyListener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backKeyListener);
        rootView.requestFocus();
    }

    /**
     * 执行退出动画，动画结束后在容器上投递后续处理
     */
    public final void dismiss() {
        Log.e(">>>>>>>>>>>>>>>", "Picker View dismiss  isDialog:false");
        // Repeat calls during or after the hide animation return here, so the listener is not
        // reset and the animation is not restarted.
        if (dismissing) {
            return;
        }
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the follow-up on a later pass of the UI thread instead of inside
                // the animation callback.
                host.decorView.post(new m_2(4, PopupPicker.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(hideAnimation);
        dismissing = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final MultiTouchListener touchListener;

    public final View findView(@IdRes int resId) {
        return contentView.findViewById(resId);
    }
}
