/*
 * Shows the account's charge records in a pull-to-refresh list. initView inflates the shared list
 * layout and builds a ChargeAdapter with no data. setListener wires the list and the refresh
 * listener and shows the placeholder. setOthers configures the refresh layout and starts the first
 * fetch through onRefresh. Each fetch sends only the access token under request code 1.
 * httpResponse replaces the adapter's rows when code is 1 and otherwise reinstalls the
 * placeholder.
 */
package com.jalrevel.ysyy.fragment.account;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.adapter.ChargeAdapter;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class AccountIncomeListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;
    private ChargeAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        // Unlike the other account lists, this adapter takes no item layout id here.
        adapter = new ChargeAdapter(null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        // Load-more is disabled, so only a pull-down or the initial onRefresh call starts a fetch.
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setEnableRefresh(true);
        swipeRefresh.setEnableLoadMore(false);
        onRefresh(swipeRefresh);
    }

    @Override
    public void httpResponse(Object t, boolean success, int requestCode) {
        // swipeRefresh is null once unbound, so a reply that arrives late skips the indicator
        // calls.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh(0);
            swipeRefresh.finishLoadMore(0);
        }
        dismissLoading();
        // A failed request only clears the indicators and leaves the list untouched.
        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel baseModel = (BaseModel) t;
                    if (baseModel.code == 1) {
                        // The list is an unchecked cast; its items must suit ChargeAdapter.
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
        // Installs the placeholder before any data, so the list is not blank while loading.
        showEmptyView();
    }

    private void showEmptyView() {
        // A new EmptyView is built on each call and replaces the one before it.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    private void refreshOrLoadData() {
        showLoading();
        HashMap map = new HashMap<>();
        // No user id is sent; the request carries only the token.
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().chargeDetails(CreateRequestBodyUtil
                .createRequestBody(map)), this, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Closes the load-more indicator after 3000 ms unless httpResponse closes it sooner.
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
            // Clears any no-more-data state before the list is reloaded.
            refreshLayout.setNoMoreData(false);
        }
        refreshOrLoadData();
    }

}
