/*
 * Shows the user's makeup reservation history in a pull-to-refresh list and lets the user cancel
 * an entry. setOthers starts the first load through onRefresh, and the TAG2 reply replaces the
 * adapter data. Clicking a child view in a row stores that row's position and entity, then opens a
 * confirmation dialog whose right button sends the cancel request. The TAG1 reply updates that row
 * in place on success or reloads the whole list on failure. Load-more is disabled and its callback
 * does nothing.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.HistoryReservationMakeupAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.HistoryReservationMakeupEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 化妆-历史预约
 */
public class MakeupHistoryReservationActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Request tags: TAG1 is the cancel request and TAG2 the list request, matched in httpResponse.
     */
    private final static int TAG1 = 1;
    private final static int TAG2 = 2;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.rev_base_title)
    RecyclerView revMakeup;

    private Context context;
    private PromptThemeDialog themeDialog;
    private HistoryReservationMakeupAdapter adapter;
    /**
     * pos and makeupEntity are set by the row click and read again by userCancelCoach and the TAG1
     * reply.
     */
    private int pos;
    private HistoryReservationMakeupEntity makeupEntity;

    @Override
    public void initView() {
        setContentView(R.layout.base_title_recyclerview_layout);
        context = this;
        // Starts with no data; setNewData fills it when the list reply arrives.
        adapter = new HistoryReservationMakeupAdapter(R.layout.item_history_reservation_makeup, null);
    }

    @Override
    public void setListener() {
        setAdapter();
    }

    @Override
    public void setOthers() {
        setTopBar("历史预约");
        // Blocks touches on the list while a refresh is running.
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setEnableLoadMore(false);
        // The argument is unused by onRefresh, so null triggers the initial load.
        onRefresh(null);
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revMakeup.setLayoutManager(new LinearLayoutManager(context));
        revMakeup.setAdapter(adapter);
        // The empty view appears whenever the adapter holds no items, including after a failed
        // load clears it.
        showEmptyView();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                makeupEntity = (HistoryReservationMakeupEntity) adapter.getItem(position);
                showCloseCourseDialog();
            }
        });
    }

    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 获取列表
     */
    private void refreshOrLoadData() {
        showLoading();
        Map map = new HashMap();
        // Reads the id from the stored UserInfo, so a logged-in user is required.
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMakeList(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    /**
     * 提交取消
     */
    private void userCancelCoach() {
        showLoading();
        Map map = new HashMap();
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("access_token", App.getInstance().getToken());
        map.put("order_no", makeupEntity.order_no);
        map.put("refund_scenario", 50);//退款场景
        map.put("user_make_up_id", makeupEntity.id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().orderRefund(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }


    @Override
    public void httpResponse(Object msg, boolean result, int tag) {
        dismissLoading();
        // finishRefresh(0) stops the refresh indicator immediately, for either tag and even when
        // the request failed.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh(0);
        }
        if (result) {
            BaseModel baseModel;
            switch (tag) {
                case TAG1:
                    //取消申请提交返回
                    baseModel = (BaseModel) msg;
                    if (baseModel.code == 1) {
                        // On success only this row is changed: the entity gets status 2 and is
                        // written back at pos without refetching.
                        makeupEntity.status = 2;
                        adapter.setData(pos, makeupEntity);
                        toastMsg("取消成功", 1);
                    } else {
                        toastMsg(baseModel.msg, 0);
                        // After a rejected cancel the whole list is reloaded to show the server's
                        // current state.
                        onRefresh(null);
                    }
                    break;

                case TAG2:
                    //获取列表
                    baseModel = (BaseModel) msg;
                    if (baseModel.code == 1) {
                        adapter.setNewData((List) baseModel.data);
                    } else {
                        // A non-success code clears the list, which shows the empty view.
                        adapter.setNewData(null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * 取消预约提醒
     */
    private void showCloseCourseDialog() {
        // The dialog is built once and reused; its callback reads makeupEntity at click time, so
        // it always acts on the latest selected row.
        if (themeDialog == null) {
            themeDialog = new PromptThemeDialog(context, "取消预约化妆服务",
                    "取消预约后钱款将在3-5个工作日内\n退回您的支付账户", "我再想想",
                    "取消预约", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onRightClick() {
                    userCancelCoach();
                }

                @Override
                public void onLiftClick() {
                }
            });
        }
        themeDialog.show();
    }

    /*************************************Activity销毁*****************************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the destroyed activity's window.
        if (themeDialog != null) themeDialog.dismiss();
    }
}
