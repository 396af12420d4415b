/*
 * Lists the user's shop orders for one order status, read from the "status" argument, with paging
 * driven the same way as a refresh: page is reset to 0 and raised before each request, and page 1
 * replaces the list while later pages append. ShoppingOrderAdapter calls back into this fragment
 * for row actions. Cancel, delete, delivery reminder and receipt confirmation go through a
 * confirmation dialog and then a request, whose request code picks the branch in httpResponse.
 * Payment, details and commenting open other screens for a result, and a RESULT_OK return or a
 * successful cancel, delete or receipt reloads the list through onPageSelect.
 */
package com.jalrevel.ysyy.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingOrderCommentActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingOrderDetailsActivity;
import com.jalrevel.ysyy.adapter.ShoppingOrderAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城订单页面
 */
public class ShoppingOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        ShoppingOrderAdapter.OrderStateCallBack {

    @BindView(R.id.rev_base)
    RecyclerView revBase;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Context context;

    /**
     * Request codes routing replies in httpResponse: TAG1 is the order list, TAG2 cancel or
     * delete, TAG3 receipt confirmation and TAG4 the delivery reminder.
     */
    private final int TAG1 = 0x001, TAG4 = 0x004, TAG2 = 0x002, TAG3 = 0x003;

    private ShoppingOrderAdapter adapter;

    private int page;

    /**
     * Order status filter sent as order_status; it is -1 when the argument is absent.
     */
    int status = -1;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);
        context = getContext();
        status = getArguments().getInt("status", -1);
        adapter = new ShoppingOrderAdapter(null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setBackgroundColor(getResources().getColor(R.color.white));
        setAdapter();
    }

    @Override
    public void setOthers() {
        // The null check lets this run when the views are not bound; the settings are then
        // skipped, but the reload is still issued.
        if (swipeRefresh != null) {
            swipeRefresh.setEnableAutoLoadMore(true);
            swipeRefresh.setEnableScrollContentWhenLoaded(true);
            swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
            swipeRefresh.setDisableContentWhenRefresh(true);
            swipeRefresh.setDisableContentWhenLoading(true);
        }
        onRefresh(null);
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        setOthers();
    }

    @Override
    public void httpResponse(Object response, boolean isOnSucceed, int what) {
        dismissLoading();
        if (swipeRefresh != null) {
            // Both indicators are stopped at once for every reply, whatever its request code or
            // outcome, before the reply is handled.
            swipeRefresh.finishLoadMore(0);
            swipeRefresh.finishRefresh(0);
        }
        // A failed list request rolls page back so load-more retries it; the page > 0 guard keeps
        // page from going negative, so a failed first page goes from 1 to 0 and a retry asks for 1
        // again.
        if (!isOnSucceed && what == TAG1 && page > 0)
            page--;
        if (isOnSucceed) {
            switch (what) {
                case TAG1:
                    BaseModel model = (BaseModel) response;
                    if (model.code == 1) {
                        if (page == 1)
                            adapter.setNewData((List<ShoppingOrderEntity>) model.data);
                        else adapter.addData((List<ShoppingOrderEntity>) model.data);
                        // Fewer than LIST_ROWS rows marks the end of the list and turns off
                        // further load-more.
                        if (((List<ShoppingOrderEntity>) model.data).size() < BaseConstant.LIST_ROWS)
                            swipeRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        showEmptyView();
                    }
                    break;
                case TAG2:
                    BaseModel model2 = (BaseModel) response;
                    if (model2.code == 1) {
                        toastMsg("操作成功");
                        // After a cancel or delete the list is fetched again from page 1 instead
                        // of being edited locally.
                        onPageSelect();
                    } else {
                        toastMsg(model2.msg);
                    }
                    break;
                case TAG3:
                    BaseModel model3 = (BaseModel) response;
                    if (model3.code == 1) {
                        toastMsg("确认收货成功");
                        onPageSelect();
                    } else {
                        toastMsg(model3.msg);
                    }
                    break;
                case TAG4:
                    BaseModel model4 = (BaseModel) response;
                    if (model4.code == 1) {
                        // Only a message is shown here; the list is not reloaded.
                        toastMsg("提醒发货成功");
                    } else {
                        toastMsg(model4.msg);
                    }
                    break;
            }
        }
    }

    private void setAdapter() {
        swipeRefresh.setOnRefreshLoadMoreListener(this);
        revBase.setLayoutManager(new LinearLayoutManager(context));
        revBase.setAdapter(adapter);
        showEmptyView();
        // The adapter reports row actions through OrderStateCallBack, which the methods below
        // implement.
        adapter.setOrderStateCallBack(this);
    }

    /**
     * 显示空数据布局
     */
    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        adapter.setEmptyView(emptyView);
    }

    private void refreshOrLoadData() {
        // Callers set the page: onRefresh zeroes it so this requests 1, and onLoadMore asks for
        // the page after the last one.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("order_status", status);
        params.put("pagerows", BaseConstant.LIST_ROWS);
        params.put("page", page);
        Observable<BaseModel<List<ShoppingOrderEntity>>> observable = RtRxOkHttp.getApiService().getOrderListInfo(CreateRequestBodyUtil
                .createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG1);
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

    @Override
    public void cancelOrder(ShoppingOrderEntity orderInfo) {
        // Cancel and delete share the same dialog-and-request path and differ only in the prompt;
        // both hit the deleteOrder endpoint with TAG2.
        deleteOrder("确定取消订单？", orderInfo);
    }

    @Override
    public void deleteOrder(ShoppingOrderEntity orderInfo) {
        deleteOrder("确认删除该订单？", orderInfo);
    }

    @Override
    public void payOrder(ShoppingOrderEntity orderInfo) {
        // 0x412 is 1042 in decimal, the value onActivityResult lists as its first case, so a
        // RESULT_OK return from payment reloads the list.
        startActivityForResult(new Intent(getActivity(), PayWxAliActivity.class)
                .putExtra("order_no", orderInfo.order_no), 0x412);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void noticeOrder(ShoppingOrderEntity orderInfo) {
        // The reminder request is sent only when the right-hand button is confirmed; the other
        // button's callback does nothing here.
        new PromptThemeDialog(getActivity(), "是否提醒商家尽快发货？",
                new PromptThemeDialog.PromptClickSureListener() {
                    @Override
                    public void onRightClick() {
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("access_token", App.getInstance().getToken());
                        params.put("order_no", orderInfo.order_no);
                        Observable<BaseModel> observable = RtRxOkHttp.getApiService().noticeOrder
                                (CreateRequestBodyUtil.createRequestBody(params));
                        RtRxOkHttp.getInstance().createRtRx(observable, ShoppingOrderFragment.this, TAG4);
                    }

                    @Override
                    public void onLiftClick() {
                    }
                }).show();
    }

    @Override
    public void receipeOrder(ShoppingOrderEntity orderInfo) {
        new PromptThemeDialog(getActivity(), "是否确认收货？",
                new PromptThemeDialog.PromptClickSureListener() {
                    @Override
                    public void onRightClick() {
                        // The receipt confirmation returns through TAG3, which reloads the list on
                        // success.
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("access_token", App.getInstance().getToken());
                        params.put("order_no", orderInfo.order_no);
                        Observable<BaseModel> observable = RtRxOkHttp.getApiService().receptOrder(CreateRequestBodyUtil
                                .createRequestBody(params));
                        RtRxOkHttp.getInstance().createRtRx(observable, ShoppingOrderFragment.this, TAG3);
                    }

                    @Override
                    public void onLiftClick() {
                    }
                }).show();
    }

    @Override
    public void orderDetails(ShoppingOrderEntity orderInfo) {
        startActivityForResult(new Intent(context, ShoppingOrderDetailsActivity.class)
                .putExtra("order_no", orderInfo.order_no), 0x800);
    }

    @Override
    public void orderComment(ShoppingOrderEntity orderInfo, int position) {
        // position indexes this order's goods list, and the chosen item is sent to the comment
        // screen together with the order number.
        startActivityForResult(new Intent(context, ShoppingOrderCommentActivity.class)
                .putExtra("good", orderInfo.goods.get(position)).putExtra("order_no", orderInfo.order_no), 0x801);
    }

    /**
     * Shared by cancelOrder and deleteOrder: it shows content as the prompt and, on confirmation,
     * posts the order number to the delete endpoint; the outcome arrives in httpResponse under
     * TAG2.
     */
    public void deleteOrder(String content, final ShoppingOrderEntity orderInfo) {
        new PromptThemeDialog(getActivity(), content, new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                showLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("access_token", App.getInstance().getToken());
                params.put("order_no", orderInfo.order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteOrder(CreateRequestBodyUtil
                        .createRequestBody(params));
                RtRxOkHttp.getInstance().createRtRx(observable, ShoppingOrderFragment.this, TAG2);
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1042:
            case 0x800:
            case 0x801:
                // -1 is Activity.RESULT_OK; the list reloads only then, so a cancelled payment,
                // details or comment screen leaves it unchanged.
                if (resultCode == -1)
                    onPageSelect();
                break;
        }
    }
}
