/*
 * Binds income records showing the payment time, the money with a leading plus sign, and a title
 * that depends on the order type.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.ChargeEntity;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<ChargeEntity, BaseViewHolder> {
    public ChargeAdapter(@Nullable List<ChargeEntity> data) {
        super(R.layout.item_recharge_consume_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeEntity item) {
        helper.setText(R.id.tv_time, item.payment_time);
        helper.setText(R.id.tv_balance_num, "+" + item.money);
        // Order type 1 builds the title from username and duration, so a duration of 30 yields a
        // title ending in "30分钟课时费". Every other type shows the fixed review text.
        if (item.order_type == 1) {
            helper.setText(R.id.tv_title, item.username + "用户" + item.duration + "分钟课时费");
        } else {
            helper.setText(R.id.tv_title, "共点评1位");
        }
    }
}
