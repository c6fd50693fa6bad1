package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Views of the like guide overlay that AnimationHost fades in and steps through.
 */
public final class FadeViewHolder {
    public final View root;
    public final ViewGroup guideContainer;
    public final TextView guideText;
    public final View tipsLayout;
    public final View finishLayout;
    public final View skipText;

    public FadeViewHolder(View root, ViewGroup guideContainer, TextView guideText, View tipsLayout,
            View finishLayout, View skipText) {
        this.root = root;
        this.guideContainer = guideContainer;
        this.guideText = guideText;
        this.tipsLayout = tipsLayout;
        this.finishLayout = finishLayout;
        this.skipText = skipText;
    }
}
