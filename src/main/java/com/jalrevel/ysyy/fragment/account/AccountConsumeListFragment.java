/*
 * Shows the signed-in user's consumption records in a pull-to-refresh list. initView inflates the
 * shared list layout and builds an empty adapter. setListener attaches that adapter and the
 * refresh listener and shows the placeholder. setOthers configures the refresh layout and starts
 * the first fetch through onRefresh. Each fetch posts the user id and token under request code 1,
 * and httpResponse either replaces the adapter's data or reinstalls the placeholder. initView has
 * to run before setListener, because setAdapter and showEmptyView use the adapter that initView
 * creates.
 */
package com.jalrevel.ysyy.fragment.account;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.RechargeConsumeAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountConsumeListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    private RechargeConsumeAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        // Starts with null data; the rows arrive later through setNewData.
        adapter = new RechargeConsumeAdapter(R.layout.item_recharge_consume_layout, null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        // Content is locked during a refresh, and load-more is switched off, so only a pull-down
        // or the call below starts a fetch.
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setEnableRefresh(true);
        swipeRefresh.setEnableLoadMore(false);
        // The first load goes through onRefresh, so it takes the same path as a manual pull.
        onRefresh(swipeRefresh);
    }

    private void refreshOrLoadData() {
        // Paired with dismissLoading in httpResponse, which runs whether or not the request
        // succeeded.
        showLoading();
        Map map = new HashMap<>();
        // getUserInfo() is dereferenced directly, so user info must already be present.
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("access_token", App.getInstance().getToken());
        // Request code 1 is the only case that httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().consumptionDetail(CreateRequestBodyUtil
                .createRequestBody(map)), this, 1);
    }

    @Override
    public void httpResponse(Object t, boolean success, int requestCode) {
        // swipeRefresh is null once the unbinder has run, so a late response skips the indicator
        // calls.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh(0);
            swipeRefresh.finishLoadMore(0);
        }
        dismissLoading();
        // A failed request only stops the indicators and leaves the list as it was.
        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel baseModel = (BaseModel) t;
                    if (baseModel.code == 1) {
                        // The list is cast without a type check; its items must match what
                        // RechargeConsumeAdapter expects.
                        adapter.setNewData((List) baseModel.data);
                    } else {
                        showEmptyView();
                    }
                    break;
            }
        }
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        // Installs the placeholder up front, so the screen is not blank before the first response.
        showEmptyView();
    }

    private void showEmptyView() {
        // A new EmptyView is built on every call and replaces the previous one.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Schedules the load-more indicator to close after 3000 ms; httpResponse closes it at
            // once if the reply comes sooner.
            refreshLayout.finishLoadMore(3000);
        }
        refreshOrLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(3000);
        }
        if (refreshLayout != null) {
            // Resets the no-more-data state so that a fresh pull starts from a clean state.
            refreshLayout.setNoMoreData(false);
        }
        refreshOrLoadData();
    }

}
