/*
 * Collects the views of a pull-to-refresh page. These are the RelativeLayout root, a top bar,
 * content, footer and extra boxes, a NestedScrollView, a title, a RecyclerView, a tag grid, an
 * overlay, a SmartRefreshLayout, and a nested ImageItemBinding for the empty state. It only stores
 * what the constructor receives; finding and inflating these views happens elsewhere. Only root is
 * annotated @NonNull.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.footer.ImageItemBinding;

public final class RefreshPageBinding {
    @NonNull
    public final RelativeLayout root;

    public final View overlay;

    public final RecyclerView itemList;

    public final LinearLayout contentBox;

    public final LinearLayout footer;

    public final SmartRefreshLayout refreshLayout;

    /**
     * This is a nested binding rather than a view, so the empty-state views are reached through
     * its own fields.
     */
    public final ImageItemBinding emptyState;

    public final LinearLayout extraBar;

    public final GridLayout tagGrid;

    public final TextView titleText;

    public final LinearLayout topBar;

    public final NestedScrollView scrollView;

    /**
     * Each argument is stored as given and none is checked, so a null argument leaves that field
     * null for every later reader.
     */
    public RefreshPageBinding(
            @NonNull
            final RelativeLayout root,
            final LinearLayout topBar,
            final LinearLayout contentBox,
            final LinearLayout footer,
            final NestedScrollView scrollView,
            final LinearLayout extraBar,
            final TextView titleText,
            final ImageItemBinding emptyState,
            final RecyclerView itemList,
            final GridLayout tagGrid,
            final SmartRefreshLayout refreshLayout,
            final View overlay) {
        this.root = root;
        this.topBar = topBar;
        this.contentBox = contentBox;
        this.footer = footer;
        this.scrollView = scrollView;
        this.extraBar = extraBar;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.itemList = itemList;
        this.tagGrid = tagGrid;
        this.refreshLayout = refreshLayout;
        this.overlay = overlay;
    }
}
