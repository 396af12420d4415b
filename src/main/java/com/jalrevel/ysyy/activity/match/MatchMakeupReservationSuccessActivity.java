/*
 * Shows the confirmation after a makeup time booking. initView reads scene, price and address from
 * the launching intent's string extras, and setOthers copies them into the bound text views. The
 * confirm button and the back key both open MakeupHistoryReservationActivity and close this
 * screen.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;

/**
 * 化妆时间预定成功页面
 */

public class MatchMakeupReservationSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * These values are held between initView and setOthers, and an extra that is missing leaves
     * its value null.
     */
    private String scene,price,address;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_makeup_reservation_success);
        scene = getIntent().getStringExtra("scene");
        price = getIntent().getStringExtra("price");
        address = getIntent().getStringExtra("address");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // This relies on the bound text views, so it must run after binding has filled them.
        tvScene.setText(scene);
        tvPrice.setText(price);
        tvAddress.setText(address);
    }

    @Override
    public void httpResponse(Object respose, boolean isSuccess, int method) {

    }

    @OnClick(R.id.btn_succeed_confirm)
    public void onViewClicked() {
        startActivity(new Intent(this,MakeupHistoryReservationActivity.class));
        finish();
    }

    /**
     * Back does not return to the previous screen; it goes to the reservation history, as the
     * confirm button does.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MakeupHistoryReservationActivity.class));
        finish();
    }
}
