package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.include.IntroduceBinding;

/**
 * Views of layout fragment_sub_i_like (app.profile.LikeFragment looks them up and builds this
 * holder). variant names the layout the views came from.
 */
public final class ListPageViews {
    public final RelativeLayout root;
    public final LinearLayout divEmpty;
    public final LinearLayout divList;
    public final NestedScrollView divScrollView;
    public final IntroduceBinding tips;
    public final LinearLayout listView;
    public final int variant;

    public ListPageViews(RelativeLayout root, LinearLayout divEmpty, LinearLayout divList,
            NestedScrollView divScrollView, IntroduceBinding tips, LinearLayout listView, int variant) {
        this.root = root;
        this.divEmpty = divEmpty;
        this.divList = divList;
        this.divScrollView = divScrollView;
        this.tips = tips;
        this.listView = listView;
        this.variant = variant;
    }
}
