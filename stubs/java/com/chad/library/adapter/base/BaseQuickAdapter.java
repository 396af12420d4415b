// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter over
// its data list that binds each row through convert(), with item and child clicks, an optional
// header, an empty view and a load-more footer (a whole row each in a grid).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;

    // load-more footer states
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_END = 2;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadStatus = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onChildClick(View view, int layoutPosition) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, layoutPosition - getHeaderLayoutCount());
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (kept by reference) and opens load-more again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loadStatus = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, whereas the library notifies only the inserted rows.
     */
    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Rebinds every row, whereas the library notifies only the removed row.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    /** Shown as the only row while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    /** No item animation in this stand-in. */
    public void openLoadAnimation() {
    }

    /** Binding the footer row (the list was scrolled to its end) asks the listener for more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        loadStatus = LOAD_IDLE;
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_IDLE);
    }

    /** No more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        setLoadStatus(LOAD_END);
    }

    private void setLoadStatus(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Turns load-more off when all rows fit on screen, so a short first page asks no more. */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) {
            return;
        }
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private void setEnableLoadMore(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            loadStatus = LOAD_IDLE;
            notifyDataSetChanged();
        }
    }

    private boolean isShowingEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    /** In a grid, the header, the empty view and the load-more footer take the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        return position - header < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            case LOADING_VIEW:
                // A plain centred text row stands in for the library's inflated LoadMoreView
                // layout.
                TextView footer = new TextView(mContext);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 24, 0, 24);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = footer;
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                break;
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                if (loadStatus == LOAD_IDLE) {
                    loadStatus = LOAD_LOADING;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
                ((TextView) holder.itemView).setText(loadStatus == LOAD_END ? "没有更多数据" : "正在加载中...");
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }
}
