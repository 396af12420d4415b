/*
 * Shows the user's one-to-one course orders in a pull-to-refresh list backed by
 * CourseOrdersAdapter. initView inflates the layout and creates the adapter. setListener attaches
 * the layout manager, adapter, empty view and click handling. setOthers tunes the refresh layout
 * and then triggers the first refresh. Both refresh and load-more go through refreshOrLoadData,
 * which advances the page counter and closes the refresh and load-more indicators.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CourseOrdersAdapter;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.entity.CourseOrderEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Course1V1OrderFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    /**
     * Page counter. onRefresh resets it to 0 and refreshOrLoadData increments it, so a refresh
     * leaves 1 and each later load-more adds one (2, 3, ...).
     */
    private int page;
    private CourseOrdersAdapter adapter;
    private List<CourseOrderEntity> courseOrderEntityList;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        // The adapter is created with null data, so it starts empty and shows the view set in
        // showEmptyView until items are added.
        adapter = new CourseOrdersAdapter(R.layout.fragment_course_order, null);
        courseOrderEntityList = new ArrayList<>();
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        swipeRefresh.setEnableAutoLoadMore(true);
        swipeRefresh.setEnableScrollContentWhenLoaded(true);
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false); // 内容不充满的时候，不允许RefreshLayout上拉加载
        swipeRefresh.setDisableContentWhenRefresh(true);  // 刷新时，禁止内容移动
        swipeRefresh.setDisableContentWhenLoading(true);   // 加载更多时，禁止移动
        // The listener ignores its RefreshLayout argument, so passing null here resets the page
        // and runs the first load without a pull gesture.
        onRefresh(null);
    }

    /**
     * Needs the adapter from initView and the bound revBase and swipeRefresh. It registers this
     * fragment for both refresh and load-more events.
     */
    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        showEmptyView();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the order row and the appraise button react, each with a short toast. Taps
                // on any other child view fall through the switch.
                switch (view.getId()) {
                    case R.id.rel_order_div:
                        MyToast.showShort(context, "订单详情");
                        break;
                    case R.id.tv_appraise:
                        MyToast.showShort(context, "订单评价");
                        break;
                }

            }
        });
    }

    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void httpResponse(Object object, boolean flag, int requestTag) {


    }

    private void refreshOrLoadData() {
        page++;
        // Both finish calls run no matter which gesture caused this call, so whichever indicator
        // is active stops.
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        refreshOrLoadData();
    }
}
