/*
 * Binds makeup registration records: a title chosen from make_up_type, a per-seat price and the
 * venue. Paid records also get a status badge, plus a cancel button that shows only while status
 * is 0. Unpaid records hide the cancel button and clear the badge. The cancel view is always
 * registered for child clicks, so the host decides what a tap means.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.HistoryReservationMakeupEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

/**
 * 补签 Adapter
 */
public class HistoryReservationMakeupAdapter extends BaseQuickAdapter<HistoryReservationMakeupEntity, BaseViewHolder> {


    /**
     * Indexed directly by the status value in the switch below, so the order of entries must
     * follow the status codes.
     */
    private int[] matchStatus = {R.drawable.icon_match_wait_on, R.drawable.icon_match_complete, R.drawable.icon_match_cancel}; //待开始 已完成 已取消

    public HistoryReservationMakeupAdapter(int layoutResId, @Nullable List<HistoryReservationMakeupEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HistoryReservationMakeupEntity info) {
        TextView tvMakeupCancel = viewHolder.getView(R.id.tv_cancel_registration);
        ImageView imgMakeUpStatus = viewHolder.getView(R.id.image_start);
        String makeType = "";
        // Any make_up_type outside 1 to 3 leaves the title as an empty string.
        switch (info.make_up_type) {
            case 1:
                makeType = "半决赛";
                break;
            case 2:
                makeType = "总决赛";
                break;
            case 3:
                makeType = "晚会";
                break;
        }
        viewHolder.setText(R.id.tv_title, makeType);
        // For example, a price of 80 shows as 80/位.
        viewHolder.setText(R.id.tv_price, info.price + "/位");
        viewHolder.setText(R.id.tv_address, info.site);
        viewHolder.addOnClickListener(R.id.tv_cancel_registration);
        if (1 == info.is_pay) {
            // Any status outside 0 to 2 falls to default and changes neither the badge nor the
            // cancel button.
            switch (info.status) {
                case 0: {
                    tvMakeupCancel.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, matchStatus[0], imgMakeUpStatus);
                }
                break;
                case 1: {
                    GlideUtils.loadImage(mContext, matchStatus[1], imgMakeUpStatus);
                    tvMakeupCancel.setVisibility(View.GONE);
                }
                break;
                case 2: {
                    GlideUtils.loadImage(mContext, matchStatus[2], imgMakeUpStatus);
                    tvMakeupCancel.setVisibility(View.GONE);
                }
                break;
                default:
                    break;
            }
        } else {
            tvMakeupCancel.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled row from showing the previous record's badge.
            imgMakeUpStatus.setImageDrawable(null);
        }
    }
}
