/*
 * Shows one shop order fetched by order number, and offers the actions that fit its status: pay,
 * cancel, delete, remind shipment, confirm receipt, and comment on individual goods. Every server
 * call goes through RtRxOkHttp with this activity as the callback, and httpResponse tells the
 * replies apart by the integer tag passed with each request. A successful detail load stores
 * detailsInfo, then showDataToView fills the texts and solveStatus sets which rows and buttons are
 * visible from order_status.value. Actions that change the order either reload it, setting
 * isRefresh so that leaving returns RESULT_OK, or finish at once with RESULT_OK.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.mclibrary.utils.function.ItemDecortion;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.adapter.OrderGoodAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.GoodDetailsInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShoppingOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_exptess_name)
    TextView tvExptessName;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    /**
     * This comes from the "order_no" intent extra in initView and is sent with every request. It
     * stays null if the extra is missing.
     */
    private String order_no;
    /**
     * These are the request tags matched in httpResponse. 1 is the detail load, 2 is delete or
     * cancel, 3 is confirm receipt, and 4 is the shipment reminder.
     */
    private final int TAG1 = 1;
    private final int TAG4 = 4;
    private final int TAG2 = 2;
    private final int TAG3 = 3;
    OrderGoodAdapter adapter;
    /**
     * This is null until the first TAG1 reply with code 1 arrives. The comment click handler and
     * every display method read it without a check.
     */
    GoodDetailsInfo detailsInfo;
    /**
     * This becomes true after a receipt confirmation or after a RESULT_OK from payment or
     * commenting. On leaving, it turns into RESULT_OK so the caller knows to refresh its own list.
     */
    private boolean isRefresh = false;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_order_details);
        order_no = getIntent().getStringExtra("order_no");
        // The adapter starts with no items. It must exist before setListener, which attaches it to
        // recyGood and registers its click handler.
        adapter = new OrderGoodAdapter(null);
    }

    @Override
    public void setListener() {
        recyGood.setLayoutManager(new LinearLayoutManager(this));
        recyGood.addItemDecoration(new ItemDecortion(dp(10), 0));
        // Child clicks are handled only for the per-item comment button. The clicked good is
        // looked up by adapter position in detailsInfo.goods, which is the same list handed to
        // setNewData.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        // Request code 4042 is caught in onActivityResult, where RESULT_OK
                        // triggers a reload.
                        startActivityForResult(new Intent(ShoppingOrderDetailsActivity.this, ShoppingOrderCommentActivity.class)
                                .putExtra("good", detailsInfo.goods.get(position))
                                .putExtra("order_no", detailsInfo.order_no), 4042);
                        break;
                }
            }
        });
        recyGood.setAdapter(adapter);
        // These buttons all go to onClick below, which calls super.onClick first and then
        // dispatches on view id.
        tvNotification.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReceipt.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // The top-bar back arrow repeats onBackPressed, so both exits report a change the same
        // way.
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                if (isRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("订单详情");
        // The screen has nothing to show until this request returns. Every display update comes
        // from httpResponse with TAG1.
        getOrderInfo();
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        // The loading indicator is dismissed at the top of httpResponse, whether the call
        // succeeded or not.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("order_no", order_no);
        Observable<BaseModel<GoodDetailsInfo>> obj = RtRxOkHttp.getApiService().getOrderInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(obj, this, TAG1);
    }

    private void solveStatus() {
        // Status 10 hides the pay-type and pay-time rows. Any status below 30 hides the two
        // express rows, so status 20 shows payment details but no shipping rows.
        findView(R.id.ll_pay_type).setVisibility(detailsInfo.order_status.value == 10 ? View.GONE : View.VISIBLE);
        findView(R.id.ll_pay_time).setVisibility(detailsInfo.order_status.value == 10 ? View.GONE : View.VISIBLE);
        findView(R.id.ll_express).setVisibility(detailsInfo.order_status.value < 30 ? View.GONE : View.VISIBLE);
        findView(R.id.ll_express_price).setVisibility(detailsInfo.order_status.value < 30 ? View.GONE : View.VISIBLE);
        // Each action button is shown for exactly one status: reminder at 20, receipt at 30,
        // delete at 40, and cancel plus pay at 10. Status 35 shows none of them, only the per-item
        // comment buttons.
        tvNotification.setVisibility(detailsInfo.order_status.value == 20 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(detailsInfo.order_status.value == 40 ? View.VISIBLE : View.GONE);
        tvReceipt.setVisibility(detailsInfo.order_status.value == 30 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(detailsInfo.order_status.value == 10 ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(detailsInfo.order_status.value == 10 ? View.VISIBLE : View.GONE);
        // Comment buttons are switched on here for status 35 and off again for any other status
        // on a later reload.
        adapter.setShowComment(detailsInfo.order_status.value == 35);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_notification:
                //提醒发货
                noticeOrder();
                break;
            case R.id.tv_delete:
                //删除订单
                deleteOrder("确认删除该订单？");
                break;
            case R.id.tv_cancel:
                //取消订单
                deleteOrder("确定取消订单？");
                break;
            case R.id.tv_pay:
                //支付订单
                payOrder();
                break;
            case R.id.tv_receipt:
                //收货
                receipeOrder();
                break;
        }
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int tag) {
        // On failure nothing else happens: no toast and no state change, and the previous details
        // stay on screen.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case TAG1:
                    BaseModel<GoodDetailsInfo> info = (BaseModel<GoodDetailsInfo>) obj;
                    // A reply whose code is not 1 is ignored silently here, unlike the action
                    // replies below, which toast the server message.
                    if (info.code == 1) {
                        detailsInfo = info.data;
                        showDataToView();
                    }
                    break;
                // Delete and cancel share this tag. On success the screen closes with RESULT_OK
                // regardless of isRefresh.
                case TAG2:
                    BaseModel o = (BaseModel) obj;
                    if (o.code == 1) {
                        toastMsg("操作成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastMsg(o.msg);
                    }
                    break;
                case TAG3:
                    BaseModel<String> p = (BaseModel<String>) obj;
                    if (p.code == 1) {
                        toastMsg("确认收货成功");
                        // Receipt changes the status, so the order is fetched again. The same
                        // screen then redraws from the new status, and isRefresh makes the exit
                        // report the change.
                        isRefresh = true;
                        getOrderInfo();
                    } else {
                        toastMsg(p.msg);
                    }
                    break;
                case TAG4:
                    BaseModel<String> q = (BaseModel<String>) obj;
                    if (q.code == 1) {
                        toastMsg("提醒发货成功");
                    } else {
                        toastMsg(q.msg);
                    }
                    break;
            }
        }
    }

    private void showDataToView() {
        // The header texts are set only for statuses 10, 20, 30, 35 and 40. Any other value leaves
        // them as they were and still fills the fields below.
        switch (detailsInfo.order_status.value) {
            case 10:
                tvMsg.setText("待付款");
                // This is the time elapsed since the order was created, using
                // DateUtils.getTimeLong and create_time.raw_value as the same unit.
                long time = DateUtils.getTimeLong() - detailsInfo.create_time.raw_value;
                // The remaining time is the 86400-unit window minus the elapsed time, which the
                // next line reads as seconds. For example, 3700 elapsed gives 82700 left.
                time = 86400 - time;
                // Integer division splits the remainder into hours and minutes. With 82700,
                // 82700/3600 gives 22 hours and 82700%3600/60 = 3500/60 gives 58 minutes.
                tvMsg2.setText("剩" + time / 3600 + "时" + time % 3600 / 60 + "分自动关闭");
                tvPayMsg.setText("需付款");
                break;
            case 20:
                tvMsg.setText("买家已付款");
                tvMsg2.setText("等待平台发货");
                break;
            case 30:
                tvMsg.setText("卖家已发货");
                tvMsg2.setText(detailsInfo.express_company + " " + detailsInfo.express_no);
                break;
            case 35:
                tvMsg.setText("快件已签收，很高兴为您服务期待下次合作");
                tvMsg2.setText(detailsInfo.receipt_time.value);
                break;
            case 40:
                tvMsg.setText("订单已完成");
                // Once it is hidden here, nothing in this class makes tvMsg2 visible again, even
                // if a later reload returns another status.
                tvMsg2.setVisibility(View.GONE);
                break;
        }
        tvAddressName.setText(detailsInfo.address.name);
        tvAddressPhone.setText(detailsInfo.address.phone);
        tvAddressDesc.setText(detailsInfo.address.detail);
        // This replaces the adapter's list, so a reload after receipt or commenting redraws the
        // goods from fresh data.
        adapter.setNewData(detailsInfo.goods);
        tvId.setText(detailsInfo.order_no);
        tvTimeOrder.setText(detailsInfo.create_time.value);
        tvPayTime.setText(detailsInfo.pay_time.value);
        tvExptessName.setText(detailsInfo.express_company);
        tvPriceTotal.setText("￥" + detailsInfo.total_price);
        tvPricePay.setText("￥" + detailsInfo.total_price);
        tvExpress.setText(detailsInfo.express_company + " " + detailsInfo.express_no);
        // Visibility runs last, after the texts and adapter data, because it also switches the
        // adapter's comment buttons for the items just set.
        solveStatus();
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String title) {
        new PromptThemeDialog(this, title, new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                Observable<BaseModel> obj = RtRxOkHttp.getApiService().deleteOrder(CreateRequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(obj, ShoppingOrderDetailsActivity.this, TAG2);
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    /**
     * 支付
     */
    public void payOrder() {
        // Request code 4041 is handled with 4042 in onActivityResult, so a RESULT_OK from the
        // payment screen reloads the order.
        startActivityForResult(new Intent(this, PayWxAliActivity.class)
                .putExtra("order_no", order_no), 4041);
    }

    /**
     * 提醒发货
     */
    public void noticeOrder() {
        new PromptThemeDialog(this, "是否提醒商家尽快发货？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                // The reply comes back under TAG4, which only toasts. The order is not reloaded
                // after a reminder.
                Observable<BaseModel> obj = RtRxOkHttp.getApiService().noticeOrder(CreateRequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(obj, ShoppingOrderDetailsActivity.this, TAG4);
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    /**
     * 收货
     */
    public void receipeOrder() {
        new PromptThemeDialog(this, "是否确认收货？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                // The reply is handled under TAG3, which reloads the order on code 1.
                Observable<BaseModel> obj = RtRxOkHttp.getApiService().receptOrder(CreateRequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(obj, ShoppingOrderDetailsActivity.this, TAG3);
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any non-OK result leave the screen unchanged.
        switch (requestCode) {
            case 4041:
            case 4042:
                if (resultCode == RESULT_OK) {
                    isRefresh = true;
                    getOrderInfo();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only when something changed. Otherwise finish leaves the default
        // result.
        if (isRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

}
