/*
 * Shows an order confirmation for the goods ids and quantities in the launch intent, then places
 * the order. setOthers requests a preview under tag 1, and httpResponse stores the result in
 * orderInfo. showDataToView then draws the address, total and item count from orderInfo. The
 * address area opens the address manager, and the chosen address replaces orderInfo.user_address
 * and is redrawn. The settle button posts a create-order request under tag 2. Depending on the
 * response's attr, the screen either closes at once or opens the payment screen, and a successful
 * payment closes this screen with RESULT_OK.
 */
package com.jalrevel.ysyy.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.mine.address.AddressManageActivity;
import com.jalrevel.ysyy.adapter.ShopOrderConfirmAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.AddressBean;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.GoodsBean;
import com.jalrevel.ysyy.entity.OrderConfimInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.event.UserLoginEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单
 */
public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.ll_address_show)
    RelativeLayout llAddressShow;
    @BindView(R.id.tv_address_no)
    TextView tvAddressNo;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.btn_settle)
    Button btnSettle;

    //书籍 商品id字符串
    String gids;
    //每件商品数量
    String gnum;

    /**
     * The latest preview from the server. It stays null until the tag 1 response arrives, and the
     * click handler and createOrder check it before use.
     */
    OrderConfimInfo orderInfo;
    ShopOrderConfirmAdapter adapter;
    /**
     * Request tags passed to createRtRx and handed back to httpResponse. They tell the preview
     * (TAG1) apart from the create-order call (TAG2).
     */
    private final int TAG2 = 2;
    private final int TAG1 = 1;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_order_confim);
        // Comma-separated strings built by the cart screen, for example "5,9" and "2,1". Both
        // requests forward them unchanged.
        gids = getIntent().getStringExtra("gID");
        gnum = getIntent().getStringExtra("gnum");
        // Starts with no data. showDataToView sets the goods list once the preview arrives.
        adapter = new ShopOrderConfirmAdapter(null);
    }

    @Override
    public void setListener() {
        recyGood.setLayoutManager(new LinearLayoutManager(this));
        recyGood.setAdapter(adapter);

        tvAddressNo.setOnClickListener(this);
        btnSettle.setOnClickListener(this);
        llAddressShow.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("确认订单");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View position) {
                finish();
            }
        });
        getOrderInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_address_no:
            case R.id.ll_address_show:
                // Both address views lead to the same picker. Clicks made before the preview loads
                // are ignored, because there is no current address to pass along. Request code
                // 2042 is matched in onActivityResult.
                if (orderInfo == null) {
                    break;
                }
                startActivityForResult(new Intent(OrderConfirmActivity.this, AddressManageActivity.class)
                        .putExtra("address", orderInfo.user_address), 2042);
                break;
            case R.id.btn_settle:
                createOrder();
                break;
        }
    }

    //获取确认订单信息
    private void getOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The "" + concatenation turns the extras into strings, so an absent extra is sent as the
        // text null.
        params.put("gids", "" + gids);
        params.put("gnum", "" + gnum);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .orderConfim(CreateRequestBodyUtil.createRequestBody(params)), this, TAG1);
    }

    //创建订单
    private void createOrder() {
        if (orderInfo == null) {
            return;
        }
        // An address without an id cannot be sent as address_id, so the user is asked to pick one
        // and no request goes out.
        if (orderInfo.user_address == null || orderInfo.user_address.id == null) {
            toastMsg("请选择收货地址");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 2);
        params.put("gids", "" + gids);
        params.put("gnum", "" + gnum);
        params.put("address_id", orderInfo.user_address.id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .createOrder(CreateRequestBodyUtil.createRequestBody(params)), this, TAG2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int TAG) {
        // The loading indicator is cleared for every response, whether it succeeded or not.
        dismissLoading();
        if (isSuccess) {
            switch (TAG) {
                case TAG1:
                    BaseModel<OrderConfimInfo> model = (BaseModel<OrderConfimInfo>) response;
                    // Only code 1 counts as success; any other code leaves orderInfo and the views
                    // unchanged.
                    if (model.code == 1) {
                        orderInfo = model.data;
                        showDataToView();
                    }
                    break;
                case TAG2:
                    BaseModel<CreateOrderInfo> baseModel = (BaseModel<CreateOrderInfo>) response;
                    if (baseModel.code == 1) {
                        // With attr 0 the order is finished here: the user gets a success toast, a
                        // UserLoginEvent is posted on the default EventBus, and the screen closes.
                        // Any other attr opens PayWxAliActivity with the order number under
                        // request code 1042.
                        if (baseModel.data.attr == 0) {
                            toastMsg("购买成功");
                            EventBus.getDefault().post(new UserLoginEvent());
                            finish();
                        } else {
                            startActivityForResult(new Intent(OrderConfirmActivity.this, PayWxAliActivity.class)
                                    .putExtra("order_no", baseModel.data.order_no), 1042);
                            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                        }
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
            }
        }
    }

    private void showDataToView() {
        // The address block is filled only when the address has a phone; otherwise the no-address
        // prompt appears instead. Each path leaves exactly one of the two views visible.
        if (orderInfo.user_address != null && orderInfo.user_address.phone != null) {
            llAddressShow.setVisibility(View.VISIBLE);
            tvAddressName.setText(orderInfo.user_address.name);
            tvAddressPhone.setText(orderInfo.user_address.phone);
            tvAddressDesc.setText(orderInfo.user_address.area_hz + orderInfo.user_address.address);
            tvAddressNo.setVisibility(View.GONE);
        } else {
            llAddressShow.setVisibility(View.GONE);
            tvAddressNo.setVisibility(View.VISIBLE);
        }
        // Builds one text with the label in gray and the amount, prefixed with the currency sign,
        // in red.
        tvPriceTotal.setText(SpannableStringUtils.getBuilder("合计：")
                .setForegroundColor(getResources().getColor(R.color.gray_333333))
                .append("￥" + orderInfo.total_fee).setForegroundColor(getResources().getColor(R.color.ff0000)).create());

        //计算商品数
        if(!orderInfo.goods.isEmpty()){
            // Sums quantities rather than lines, so goods with num 2 and 3 give "共5件". The label
            // is only rewritten when the goods list is not empty.
            shopNum = 0;
            for (GoodsBean bean:orderInfo.goods) {
                shopNum += bean.num;
            }
            tvShopNum.setText("共" + shopNum + "件");
        }
        adapter.setNewData(orderInfo.goods);
    }

    private int shopNum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2042 returns the chosen address in the "address" extra. It replaces the
        // preview's address locally and is redrawn, without a new preview request.
        if (requestCode == 2042 && resultCode == AddressManageActivity.AddressManageActivityCode) {
            AddressBean address = (AddressBean) data.getSerializableExtra("address");
            orderInfo.user_address = address;
            showDataToView();
        }
        // When the payment screen returns RESULT_OK, this screen passes RESULT_OK on to its own
        // caller and closes. The cart screen handles that result under request code 3131.
        if(requestCode == 1042 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
