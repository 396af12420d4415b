/*
 * Binds wallet spending records into a list row whose layout the caller supplies, showing name,
 * payment time and amount for each RechargeConsumEntity.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.RechargeConsumEntity;

import java.util.List;

/**
 * 钱包消费记录
 */

public class RechargeConsumeAdapter extends BaseQuickAdapter<RechargeConsumEntity,BaseViewHolder> {

    public RechargeConsumeAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeConsumEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeConsumEntity item) {
            // The amount gets a minus sign prepended as text, so money of 12.5 is shown as -12.5.
            helper.setText(R.id.tv_title,item.fullname)
                    .setText(R.id.tv_time,item.payment_time)
                    .setText(R.id.tv_balance_num,"-"+item.money);
    }
}
