/*
 * Binds wallet top-up records into a list row whose layout the caller supplies, showing payment
 * channel, time and amount for each RechargeEntity.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.RechargeEntity;

import java.util.List;

/**
 * 钱包充值记录
 */

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeEntity,BaseViewHolder> {

    public RechargeRecordAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeEntity item) {

        // pay_method 1 picks the first channel label and every other value picks the second;
        // pay_time is formatted by DateUtils, and total_fee is shown as given.
        helper.setText(R.id.tv_title,item.pay_method==1?"支付宝":"微信")
                .setText(R.id.tv_time, DateUtils.FormateStringLongToDate(item.pay_time))
                .setText(R.id.tv_balance_num,item.total_fee);
    }
}
