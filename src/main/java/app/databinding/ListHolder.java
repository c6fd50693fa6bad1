/*
 * Holds two RecyclerViews, a title TextView and a footer LinearLayout for a list screen, each set
 * once in the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

 public final class ListHolder {
    public final LinearLayout footerLayout;
    public final RecyclerView bottomRecycler;
    public final RecyclerView topRecycler;
    public final TextView titleText;

    /**
     * parentLayout is accepted but not stored.
     */
    public ListHolder(RelativeLayout parentLayout, RecyclerView topRecycler, RecyclerView bottomRecycler, TextView titleText, LinearLayout footerLayout) {
        this.topRecycler = topRecycler;
        this.bottomRecycler = bottomRecycler;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }
}
