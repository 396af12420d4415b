/*
 * Shows the signed-in user's history courses in a paged list with pull-to-refresh and load-more.
 * The BaseActivity hooks build the layout and adapter, wire the list and the refresh layout, then
 * start a first refresh. Refresh resets the shared page counter to 0, and every request adds 1
 * before sending, so the first page asked for is 1. httpResponse uses page to choose between
 * replacing and appending, and it rolls the counter back when a request fails. Without a token the
 * user is sent to login and no request is made.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.adapter.HistoryCourseAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryCourseActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.smart_history_course)
    SmartRefreshLayout smartHistoryCourse;
    @BindView(R.id.recy_history_course)
    RecyclerView recyHistoryCourse;

    HistoryCourseAdapter historyCourseAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_course);
        // The adapter starts with no data. The list receives it in setListener, so it has to exist
        // before that hook runs.
        historyCourseAdapter = new HistoryCourseAdapter(null);
    }

    @Override
    public void setListener() {
        setTopBar("历史课程");
        recyHistoryCourse.setLayoutManager(new LinearLayoutManager(HistoryCourseActivity.this));
        recyHistoryCourse.setAdapter(historyCourseAdapter);
        smartHistoryCourse.setDisableContentWhenRefresh(true);
        smartHistoryCourse.setDisableContentWhenLoading(true);
        // Load-more is off while the list does not fill the screen, so a short first page does not
        // at once trigger a request for page 2.
        smartHistoryCourse.setEnableLoadMoreWhenContentNotFull(false);
        smartHistoryCourse.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void setOthers() {
        // The first load goes through onRefresh, so page is reset exactly as on a manual pull.
        onRefresh(smartHistoryCourse);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getHistoryCourseInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends any pending load-more and clears the no-more-data state, so an end-of-list mark
        // from an earlier load does not block paging after this refresh.
        if (null != refreshLayout) {
            smartHistoryCourse.finishLoadMore(0);
            smartHistoryCourse.setNoMoreData(false);
        }
        // Reset to 0 because getHistoryCourseInfo adds 1 before sending, so a refresh always
        // requests page 1.
        page = 0;
        getHistoryCourseInfo();
    }


    /**
     * 请求网络--获取历史课程列表
     */
    private void getHistoryCourseInfo() {
        // With no token the user goes to login, page is left unchanged and nothing is sent.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showLoading();
            // Incremented before the request so httpResponse sees the page that was asked for. For
            // example, after page 2 has loaded, a load-more sends page 3.
            page += 1;
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            map.put("page", page);
            map.put("pagerows", pageNum);
            // Request code 1 routes the reply to the list branch in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getHistoryCourseInfo(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
        }
    }


    @Override
    public void httpResponse(Object o, boolean success, int code) {
        dismissLoading();
        if (smartHistoryCourse != null) {
            // Stops the refresh and load-more spinners on every response, including failed ones.
            smartHistoryCourse.finishRefresh();
            smartHistoryCourse.finishLoadMore();
        }
        if (success) {
            if (code == 1) {
                BaseModel response_courseinfo = (BaseModel) o;
                if (response_courseinfo.code == 1) {
                    // Page 1 comes from a refresh and replaces the list; any later page is
                    // appended to it.
                    if (page == 1) {
                        historyCourseAdapter.setNewData((List) response_courseinfo.data);
                    } else {
                        historyCourseAdapter.addData((Collection) response_courseinfo.data);
                    }
                    // A page shorter than BaseConstant.LIST_ROWS is taken as the last one. For
                    // example, 7 rows with LIST_ROWS at 10 ends load-more with the no-more-data
                    // state.
                    if (((List) response_courseinfo.data).size() < BaseConstant.LIST_ROWS) {
                        smartHistoryCourse.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // When the server code is not 1, the adapter is given an empty view with a
                    // picture and text, and any rows already shown are left in place.
                    EmptyView emptyView = new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.icon_empty_2);
                    emptyView.setEmptyText("暂无相关数据");
                    historyCourseAdapter.setEmptyView(emptyView);
                }
            }
        } else if (code == 1) {
            // A failed list request rolls the counter back, so the next load-more asks for the
            // same page again. For example, a failed page 3 leaves page at 2.
            page -= 1;
        }
    }
}
