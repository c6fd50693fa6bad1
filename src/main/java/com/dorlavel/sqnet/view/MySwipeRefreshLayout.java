package com.dorlavel.sqnet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh with load-more: when the list inside (a ListView or GridView) is scrolled to
 * its last item and the last load filled a whole page (setItemCount), OnLoadListener.onLoad is
 * called once; the screen calls setLoading(false) when the page has arrived.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private int itemCount = 0;
    private boolean loading = false;
    private OnLoadListener loadListener;
    private AbsListView listView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page size: a load that brought fewer items was the last page. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public boolean getIsLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof AbsListView) {
                    listView = (AbsListView) child;
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int first, int visible, int total) {
                            if (total > 0 && first + visible >= total) {
                                loadMore(total);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    private void loadMore(int total) {
        boolean fullPages = itemCount > 0 && total % itemCount == 0;
        if (loadListener != null && !loading && !isRefreshing() && fullPages) {
            loading = true;
            loadListener.onLoad();
        }
    }
}
