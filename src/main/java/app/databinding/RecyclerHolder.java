/*
 * Keeps a final reference to a RecyclerView, so callers can reach it without looking it up again.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder {
    public final RecyclerView recycler;

    public RecyclerHolder(
            final RelativeLayout relativeLayout,
            final RecyclerView recycler,
            final int n) {
        this.recycler = recycler;
    }
}
