// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// layout around one content view. Pulling down at the top (or autoRefresh) starts a refresh;
// pulling up at the bottom, scrolling a RecyclerView content to its end (or autoLoadMore) starts
// a load-more; each reaches its listener, and the finish calls end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private boolean enableRefresh = true, enableLoadMore = true, enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh, disableContentWhenLoading, loadMoreWhenContentNotFull = true;
    private final int touchSlop;
    private float downY;

    /**
     * Only a RecyclerView that is the first child at attach time gets this listener, so other
     * content never auto-loads here, unlike the library, which auto-loads any content scrolled to
     * its bottom.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView content, int dx, int dy) {
            // scrolled up to the end of content longer than the layout
            if (enableAutoLoadMore && dy > 0 && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).removeOnScrollListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The listener is called at once, with no header shown; the library first animates its header
     * open.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing && disableContentWhenRefresh || loading && disableContentWhenLoading) {
            return true;
        }
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return content != null && (dy > touchSlop && !content.canScrollVertically(-1)
                        || dy < -touchSlop && !content.canScrollVertically(1)
                        && (loadMoreWhenContentNotFull || content.canScrollVertically(-1)));
        }
        return false;
    }

    /**
     * Nothing is dragged or drawn here: any pull past the touch slop fires on release, where the
     * library needs its header or footer pulled past a trigger height.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) {
                autoRefresh();
            } else if (dy < -touchSlop) {
                autoLoadMore();
            }
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /**
     * Only the flag is cleared, with no header closing animation as in the library.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        });
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
        return this;
    }

    /**
     * No footer shows a no-more-data message as in the library; only the flag blocks load-mores
     * until setNoMoreData(false).
     */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            postDelayed(action, delayed);
        }
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Off: pulling up content shorter than the layout loads nothing. */
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** No finishing animation here, so the content never needs scrolling after a load. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    /** While refreshing, the content takes no touches. */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    /** While loading more, the content takes no touches. */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
