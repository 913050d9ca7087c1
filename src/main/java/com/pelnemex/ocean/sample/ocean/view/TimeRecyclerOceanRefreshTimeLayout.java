/*
 * Extends SwipeRefreshLayout so one listener gets both pull-to-refresh and end-of-list events;
 * finishRefresh hides the spinner once a refresh is done.
 */
package com.pelnemex.ocean.sample.ocean.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView child; scrolling that child to its end asks for the next
 * page.
 */
public class TimeRecyclerOceanRefreshTimeLayout extends SwipeRefreshLayout {
    private OnLoadMoreListener listener;

    public interface OnLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public TimeRecyclerOceanRefreshTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the scroll listener is attached here, to each
        // direct RecyclerView child.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Fires on every downward scroll step that ends at the bottom, so
                        // onLoadMore can be called more than once per page; scrolling up never
                        // triggers it.
                        if (dy > 0 && listener != null && !recyclerView.canScrollVertically(1)) {
                            listener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    public void setSuperRefreshLayoutListener(OnLoadMoreListener listener) {
        this.listener = listener;
        // The method reference binds listener now, so a null listener throws at once.
        setOnRefreshListener(listener::onRefresh);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
