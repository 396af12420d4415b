/*
 * Lists the other help questions from a HelpCenterEntity in the fragment arguments, and each row
 * toggles open or closed when tapped. initView inflates the shared list layout and creates a
 * ProblemCenterAdapter. setListener wires the list, the empty view and the toggle handler.
 * setOthers disables both pull gestures and calls onRefresh once. That call runs
 * refreshOrLoadData, which gives the entity's common_problem list to the adapter.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.ProblemCenterAdapter;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.entity.HelpCenterEntity;
import com.jalrevel.ysyy.entity.ProblemCenterEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 其他问题
 */
public class HelpCenterOtherFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    private ProblemCenterAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        adapter = new ProblemCenterAdapter(R.layout.item_mathc_guide, null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        // With both gestures off, the direct onRefresh call below is what fills the list. The
        // listener methods still route to refreshOrLoadData.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setEnableRefresh(false);
        onRefresh(null);
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        showEmptyView();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap flips isShow on the tapped entity. For example, an expanded row at
                // position 0 becomes isShow false, and notifyItemChanged(0) rebinds only that row
                // with the new flag.
                ProblemCenterEntity problemCenterEntity = (ProblemCenterEntity) adapter.getItem(position);
                if (problemCenterEntity.isShow) {
                    problemCenterEntity.isShow = false;
                } else {
                    problemCenterEntity.isShow = true;
                }
                // The field is named through the outer instance because the callback's adapter
                // parameter shadows it.
                HelpCenterOtherFragment.this.adapter.notifyItemChanged(position);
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

    /**
     * setNewData replaces the whole list on each call, so repeated calls show the same items
     * without duplicating them. If there are no arguments or no HelpCenterEntity key, the list is
     * left unchanged and the empty view stays.
     */
    private void refreshOrLoadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("HelpCenterEntity")) {
                HelpCenterEntity helpCenterEntity = bundle.getParcelable("HelpCenterEntity");
                adapter.setNewData(helpCenterEntity.common_problem);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }
}
