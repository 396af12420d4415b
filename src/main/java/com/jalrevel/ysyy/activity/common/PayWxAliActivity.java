/*
 * Runs a payment sheet for either an existing order or a recharge, and the user picks Alipay or
 * WeChat Pay before confirming. setOthers fetches the order's details. Each network reply returns
 * through httpResponse, keyed by its request tag, where a successful reply fills the price,
 * enables confirm, or launches a payment client. payResult receives PayResultEvent posts through
 * EventBus, which is registered in initView and unregistered in onDestroy, and it is also called
 * directly. It reports the outcome and, on success, returns a result to the caller.
 */
package com.jalrevel.ysyy.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.OrderBasicInfo;
import com.jalrevel.ysyy.entity.OrderPayInfo;
import com.jalrevel.ysyy.event.PayResultEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.pay.Alipay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/** 付款
 * @Class: PayWxAliActivity
 * @Package com.jalrevel.ysyy.activity.common
 */
public class PayWxAliActivity extends BaseActivity {
    @BindView(R.id.iv_pay_cancel)
    ImageView ivPayCancel;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.lin_pay_alipay)
    LinearLayout linPayAlipay;
    @BindView(R.id.iv_pay_alipay_select)
    ImageView ivPayAlipaySelect;
    @BindView(R.id.lin_pay_weixin)
    LinearLayout linPayWeixin;
    @BindView(R.id.iv_pay_weixin_select)
    ImageView ivPayWeixinSelect;
    @BindView(R.id.btn_pay_confirm)
    Button btnPayConfirm;
    private String order_no;
    /**
     * Only a successful order-details reply fills this. orderPay reads its order_name, and the
     * confirm button that leads there stays disabled until then.
     */
    OrderBasicInfo orderBasicInfo;
    private IWXAPI api;
    int whereCode;
    private final int TAG1 = 1;//获取订单信息
    private final int TAG2 = 2;//订单支付
    private final int TAG3 = 3;//充值下单
    /**
     * Only a tap on a payment row changes this, so Alipay stays chosen until the WeChat row is
     * tapped.
     */
    private int payType = 3;//3:支付宝支付,2:微信支付
    /**
     * Without the extra this is 2; 1 selects the recharge path in setOthers and on confirm, and
     * any other value selects the order path.
     */
    private int type;
    private String t_id;
    private String money;
    /**
     * Sent with both order requests; a result arriving under PayWxAliActivityCode can replace it.
     */
    private String number = "";
    private int match_type = -1;
    /**
     * Holds the last order-pay reply; on success its book_code goes back to the caller.
     */
    OrderPayInfo orderPayInfo;
    public static final int PayWxAliActivityCode = 6000;

    @Override
    public void initView() {
        StatusbarUtil.transparencyBar(this);
        setContentView(R.layout.activity_pay);
        // payResult can receive events only between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        order_no = this.getIntent().getStringExtra("order_no");
        whereCode = this.getIntent().getIntExtra("whereCode", -1);
        match_type = this.getIntent().getIntExtra("match_type", -1);
        type = this.getIntent().getIntExtra("type", 2);
        t_id = this.getIntent().getStringExtra("t_id");
        money = this.getIntent().getStringExtra("money");
        /*
        微信支付->步骤1.将应用注册到微信
         */
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setListener() {
        ivPayClose.setOnClickListener(this);
        ivPayCancel.setOnClickListener(this);
        linPayAlipay.setOnClickListener(this);
        linPayWeixin.setOnClickListener(this);
        btnPayConfirm.setOnClickListener(this);
        // Confirm starts disabled. A successful order-details reply enables it, and so does a
        // recharge with a positive amount.
        btnPayConfirm.setEnabled(false);
    }

    @Override
    public void setOthers() {
        // The reply is asynchronous, so for type 1 a successful order reply later replaces the
        // money text set below.
        getOrderBasicInfo();
        if (type == 1) {
            tvPayPrice.setText("￥" + money);
            // 0 is passed as the fallback; for example "0" keeps confirm disabled, while "9.9"
            // enables it.
            if (Utils.convertToFloat(money, 0f) > 0f) {
                btnPayConfirm.setEnabled(true);
            }
        }
    }

    public void getOrderBasicInfo() {
         /*
        网络请求流程
        1.Observable observable = ...(请求构造);
        2.RtRxOkHttp.getInstance().createRtRx(observable, this, tag);
         */
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("order_no", order_no);//参数
        params.put("number", number);//参数
        Observable<BaseModel<OrderBasicInfo>> observable = RtRxOkHttp.getApiService().getOrderBasicInfo(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, PayWxAliActivity.this, TAG1);
    }

    private void orderPay() {
        // The indicator shown here is hidden again at the start of httpResponse.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", payType);//类型:2微信支付 3支付宝
        params.put("order_no", order_no);//订单编号
        params.put("order_name", orderBasicInfo.order_name);//订单名称
        params.put("number", number);
        // -1 marks that the intent gave no match_type, and in that case the key is left out of the
        // request.
        if (match_type != -1) {
            params.put("match_type", match_type);
        }
        Observable<BaseModel<OrderPayInfo>> observable = RtRxOkHttp.getApiService().orderPay(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, PayWxAliActivity.this, TAG2);
    }

    private void rechargeUnifiedorder() {
        /*
        网络请求流程
         */
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("label", 1);//标签
        params.put("t_id", t_id);
        params.put("type", payType);//类型:2微信支付 3支付宝
        Observable<BaseModel<OrderPayInfo>> observable = RtRxOkHttp.getApiService().rechargeUnifiedorder(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, PayWxAliActivity.this, TAG3);
    }

    @Override
    public void httpResponse(Object mModel, boolean isSuccess, int what) {
        // The indicator is dismissed before the success check so a failed request does not leave
        // it showing; a failure then returns without any message.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        // what is the tag given to createRtRx, and it decides which model type each cast below
        // assumes.
        switch (what) {
            case TAG1:
                /*
                1.强转为基本格式
                 */
                BaseModel<OrderBasicInfo> baseModel = (BaseModel<OrderBasicInfo>) mModel;
                if (baseModel.code == 1) {
                    orderBasicInfo = baseModel.data;
                    tvPayPrice.setText("￥" + orderBasicInfo.total_price);
                    btnPayConfirm.setEnabled(true);
                } else {
                    toastMsg(baseModel.msg, 0);
                }
                break;
            case TAG2:
                BaseModel<OrderPayInfo> baseModel1 = (BaseModel<OrderPayInfo>) mModel;
                orderPayInfo = baseModel1.data;
                if (baseModel1.code == 1) {
                    // The reply's own type picks the client, not payType. 2 builds a WeChat
                    // request, 3 hands the sign string to Alipay, and 4 skips external payment and
                    // goes straight to payResult's success case; other values do nothing.
                    if (orderPayInfo.getType() == 2) {//微信支付
                        WechatPay(orderPayInfo);
                    } else if (orderPayInfo.getType() == 3) {
                        Alipay.pay(PayWxAliActivity.this, orderPayInfo.getSign());
                    } else if (orderPayInfo.getType() == 4) {
                        payResult(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
                    }
                } else {
                    toastMsg(baseModel1.msg, 0);
                }
                break;
            case TAG3:
                BaseModel<OrderPayInfo> baseModel2 = (BaseModel<OrderPayInfo>) mModel;
                // This is the same dispatch as TAG2, but it reads the reply directly, so
                // orderPayInfo keeps whatever it held.
                if (baseModel2.code == 1) {
                    if (baseModel2.data.getType() == 2) {//微信支付
                        WechatPay(baseModel2.data);
                    } else if (baseModel2.data.getType() == 3) {
                        Alipay.pay(PayWxAliActivity.this, baseModel2.data.getSign());
                    } else if (baseModel2.data.getType() == 4) {
                        payResult(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
                    }
                } else {
                    toastMsg(baseModel2.msg, 0);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_pay_alipay://支付宝
                // The two rows act as one radio group: a tap highlights its row, whitens the
                // other, swaps the check icons and sets payType.
                linPayAlipay.setBackgroundResource(R.drawable.shape_round_for_match_pay);
                linPayWeixin.setBackgroundColor(Color.WHITE);
                App.setImage(this, R.drawable.icon_rbt_cb_selected, ivPayAlipaySelect);
                App.setImage(this, R.drawable.icon_rbt_cb_unselected, ivPayWeixinSelect);
                payType = 3;
                break;
            case R.id.lin_pay_weixin://微信支付
                linPayAlipay.setBackgroundColor(Color.WHITE);
                linPayWeixin.setBackgroundResource(R.drawable.shape_round_for_match_pay);
                App.setImage(this, R.drawable.icon_rbt_cb_unselected, ivPayAlipaySelect);
                App.setImage(this, R.drawable.icon_rbt_cb_selected, ivPayWeixinSelect);
                payType = 2;
                break;

            case R.id.iv_pay_cancel:
            case R.id.iv_pay_close:
                this.finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.btn_pay_confirm:
                //确认支付
                if (type == 1) {
                    // Type 1 pays a recharge identified by t_id; every other type pays order_no,
                    // which needs orderBasicInfo from TAG1.
                    rechargeUnifiedorder();
                } else {
                    orderPay();
                }
                break;
        }
    }

    private void WechatPay(OrderPayInfo orderPayInfo) {
        // Every payment field is copied unchanged from the server reply; only extData is set
        // locally.
        PayReq req = new PayReq();
        req.appId = orderPayInfo.appId;
        req.partnerId = orderPayInfo.partnerId;
        req.prepayId = orderPayInfo.prepayId;
        req.nonceStr = orderPayInfo.NonceStr;
        req.timeStamp = orderPayInfo.timeStamp;
        req.packageValue = orderPayInfo.packageX;
        req.sign = orderPayInfo.Sign;
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
    }

    /*
    EventBus
    1.注册 2.反注册->为了避免内存泄漏
    3.@Subscribe 4.实体 5.消息对象发送
     */
    @Subscribe(threadMode = ThreadMode.MainThread)//3.
    public void payResult(PayResultEvent event) {
        // Statuses -3, -2 and -1 only show a message and leave the sheet open; any status not
        // listed is ignored.
        switch (event.status) {
            case -3://支付结果确认中
                toastMsg("支付结果确认中，请稍候");
                break;
            case -2:
                toastMsg("用户取消了支付");
                break;
            case -1:
                toastMsg("支付失败，请稍候重试 ");
                break;
            case 0:
                toastMsg("支付成功", 1);
                // When EventBus delivers the event, this runs on the main thread. The Handler
                // therefore posts there, and the success toast shows for 1500 ms before the screen
                // closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // 充值流程不会设置orderPayInfo
                        if (orderPayInfo != null) {
                            intent.putExtra("book_code", orderPayInfo.book_code);
                        }
                        // -1 equals Activity.RESULT_OK, so for a paid order the caller sees
                        // success together with book_code.
                        PayWxAliActivity.this.setResult(-1, intent);
                        PayWxAliActivity.this.finish();
                    }
                }, 1500);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        // Back closes the sheet with the same fade the close icons use, and the key is still
        // passed on to super.
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        return super.onKeyDown(Keycode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under PayWxAliActivityCode that carries data takes number from its extras. One
        // without data clears number to empty, and any other result changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PayWxAliActivityCode && data != null) {
            number = data.getExtras().getString("number");
            data.getExtras().getString("name");
        } else if (resultCode == Activity.RESULT_OK && requestCode == PayWxAliActivityCode) {
            number = "";
        }

    }
}
