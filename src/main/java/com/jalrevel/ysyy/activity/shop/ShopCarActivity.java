/*
 * Shows the user's shopping cart and lets them select, total, delete and check out items. Each
 * onResume reloads the list from the server under tag 1. onPriceChange recomputes the selected
 * count and price whenever the list or a selection changes, and its num total decides whether
 * deletion may start. A delete sends the selected ids under tag 2 and, on success, drops the
 * selected rows locally. Checkout joins the selected ids and quantities into comma-separated
 * strings for OrderConfirmActivity, and leaving the screen reports a changed cart size to the
 * caller.
 */
package com.jalrevel.ysyy.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.ShopCarAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.ShopCarInfo;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCarActivity extends BaseActivity implements ShopCarAdapter.OnPriceChangeListener {
    @BindView(R.id.recy_shop_car)
    RecyclerView recyShopCar;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_settle)
    Button btnSettle;
    @BindView(R.id.lin_shop_cart_confirm)
    LinearLayout linShopCartConfirm;

    /**
     * The cart rows from the last server response. This is null until the first tag 1 response,
     * and a successful delete prunes it in place.
     */
    List<ShopCarInfo> shopCarInfos;
    ShopCarAdapter adapter;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * The cart size the caller knows, read from the launch intent with -1 as the default. No list
     * has size -1, so a caller that passes no count always gets a result once the list has loaded.
     */
    private int shopCarNum;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_shop_car);
        // Starts empty; setNewData fills it when the cart response arrives.
        adapter = new ShopCarAdapter(null);
        shopCarNum = getIntent().getIntExtra("shopCarNum", -1);
    }

    @Override
    public void setListener() {
        adapter.setOnPriceChangeListener(this);
        recyShopCar.setLayoutManager(new LinearLayoutManager(this));
        recyShopCar.setAdapter(adapter);
        //自制空布局
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        emptyView.setEmptyText("购物车竟然是空的\n快去商城看看给自己买点好物吧");
        adapter.setEmptyView(emptyView);

        cbSelectAll.setOnClickListener(this);
        btnSettle.setOnClickListener(this);
    }

    /**
     * Totals of the selected rows, written by onPriceChange. num counts units (the sum of
     * total_num), and deleteGood reads it to decide whether anything is selected.
     */
    int num = 0;
    float price = 0;

    @Override
    public void setOthers() {
        setTopBar("购物车");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View position) {
                //删除
                deleteGood();

            }
        });
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View position) {
                // A result is set only when the size changed. For example, if the screen was
                // launched with 3 and one row was deleted, the caller receives shopCarNum 2 with
                // RESULT_OK. With no change, no result is set.
                if (shopCarInfos != null && shopCarNum != shopCarInfos.size()) {
                    shopCarNum = shopCarInfos.size();
                    Intent intent = new Intent();
                    intent.putExtra("shopCarNum", shopCarNum);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the cart after returning from order confirmation.
        getShopCar();
    }

    @Override
    public void onBackPressed() {
        // Uses the same size check as the top-bar back button, so both exits report the cart count
        // the same way.
        if (shopCarInfos != null && shopCarNum != shopCarInfos.size()) {
            shopCarNum = shopCarInfos.size();
            Intent intent = new Intent();
            intent.putExtra("shopCarNum", shopCarNum);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
        finish();
    }

    private void getShopCar() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<ShopCarInfo>>> shopCarList = RtRxOkHttp.getApiService()
                .getShopCarList(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(shopCarList, this, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_select_all:
                //全选
                for (ShopCarInfo shopCarInfo : shopCarInfos) {
                    // Copies the box's new state onto every row, then redraws the list and
                    // recomputes the totals. onPriceChange then sets the box again from the rows,
                    // so it stays checked only if all rows are selected.
                    shopCarInfo.isSelect = cbSelectAll.isChecked();
                }
                adapter.setNewData(shopCarInfos);
                onPriceChange();
                break;
            case R.id.btn_settle:
                //结算
                startSettle();
                break;
        }
    }

    private void startSettle() {
        // For example, selected rows with goods_id 5 and 9 and total_num 2 and 1 give "5,9," and
        // "2,1,", and the trailing comma is cut below to leave "5,9" and "2,1". Both strings are
        // appended in the same branch, so their entries stay aligned by position.
        String gids = "";
        String gnum = "";
        for (ShopCarInfo info : shopCarInfos) {
            if (info.isSelect) {
                gids += info.goods_id + ",";
                gnum += info.total_num + ",";
            }
        }
        // If no row is selected, gids stays empty, so the user is prompted and no screen opens.
        if (TextUtils.isEmpty(gids)) {
            toastMsg("请选择需要结算的商品");
            return;
        }
        gids = gids.length() > 1 ? gids.substring(0, gids.length() - 1) : gids;
        gnum = gnum.length() > 1 ? gnum.substring(0, gnum.length() - 1) : gnum;
        // Request code 3131 is matched in onActivityResult when the order screen returns
        // RESULT_OK.
        startActivityForResult(new Intent(ShopCarActivity.this, OrderConfirmActivity.class)
                .putExtra("gID", gids)
                .putExtra("gnum", gnum), 3131);
    }

    private void deleteGood() {
        // num comes from the last onPriceChange, so it reflects the current selection. The dialog
        // quotes that unit count, and only its right button goes on to delete.
        if (num < 1) {
            toastMsg("请选中需要删除的商品");
            return;
        }
        new PromptThemeDialog(this, "确认要删除" + num + "本书吗？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onLiftClick() {

            }

            @Override
            public void onRightClick() {
                //确认要删除
                delete();
            }
        }).show();
    }

    private void delete() {
        String shopIds = "";
        // Joins goods.id of the selected rows with commas and no trailing comma; for example 4 and
        // 7 give "4,7". This uses goods.id, while checkout uses goods_id.
        for (ShopCarInfo info : shopCarInfos) {
            if (info.isSelect) {
                if (TextUtils.isEmpty(shopIds)) {
                    shopIds += info.goods.id;
                } else {
                    shopIds += "," + info.goods.id;
                }
            }
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("shop_id", shopIds);
        Observable<BaseModel> deleteGood = RtRxOkHttp.getApiService()
                .deleteGood(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(deleteGood, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int TAG) {
        dismissLoading();
        if (isSuccess) {
            switch (TAG) {
                case 1:
                    BaseModel<List<ShopCarInfo>> model = (BaseModel<List<ShopCarInfo>>) response;
                    if (model.code == 1) {
                        // The new list replaces the old one. Totals are recomputed only when the
                        // list is non-null, and the bottom bar and delete action appear only for a
                        // non-empty cart.
                        shopCarInfos = model.data;
                        adapter.setNewData(shopCarInfos);
                        if (shopCarInfos != null) {
                            onPriceChange();
                        }
                        if (shopCarInfos != null && shopCarInfos.size() > 0) {
                            linShopCartConfirm.setVisibility(View.VISIBLE);
                            setTopBar("", "购物车", "删除");
                        } else {
                            linShopCartConfirm.setVisibility(View.GONE);
                            setTopBar("购物车");
                        }
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) response;
                    if (baseModel.code == 1) {
                        //删除成功
                        for (Iterator<ShopCarInfo> it = shopCarInfos.iterator(); it.hasNext(); ) {
                            ShopCarInfo value = it.next();
                            if (value.isSelect) {
                                //从集合中删除
                                it.remove();
                            }
                        }
                        adapter.setNewData(shopCarInfos);
                        onPriceChange();
                        // Visibility follows the adapter's data after the removal, so the bottom
                        // bar and delete action are hidden once the cart is empty.
                        if (adapter.getData().size() > 0) {
                            linShopCartConfirm.setVisibility(View.VISIBLE);
                            setTopBar("", "购物车", "删除");
                        } else {
                            linShopCartConfirm.setVisibility(View.GONE);
                            setTopBar("购物车");
                        }
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
            }
        }
    }


    @Override
    public void onPriceChange() {
        //计算数量和价格
        num = 0;
        price = 0;
        //判断全选按钮的状态
        Boolean isSelectAll = true;
        for (ShopCarInfo info : shopCarInfos) {
            if (info.isSelect) {
                num += info.total_num;
                // Each selected row adds total_num times its parsed p_price. For example, 2 units
                // at "10.5" add 21.0, so the label reads "￥21.0".
                price += info.total_num * Float.parseFloat(info.goods.p_price);
            } else {
                isSelectAll = false;
            }
        }
        tvPrice.setText("￥" + price);
        tvNum.setText("共" + num + "件");
        cbSelectAll.setChecked(isSelectAll);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful order, the labels and the select-all box are reset here. onResume
        // then reloads the list itself, because it runs after this callback.
        if (requestCode == 3131 && resultCode == RESULT_OK) {
            //清空价格和数量
            tvPrice.setText("￥0.0");
            tvNum.setText("共0件");
            cbSelectAll.setChecked(false);
        }
    }
}
