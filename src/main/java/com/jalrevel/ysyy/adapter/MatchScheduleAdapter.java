/*
 * Renders a match timeline in which each row shows time, title, place and a colored status label.
 * The row body then adapts to schedule_type: 1 is check-in, 2 is display only, and any other value
 * is a course booking. Because rows are recycled, every bind first resets the shared views
 * (connector lines, background, cancel text), and then one branch sets margins, click forwarding
 * and extra text. The two setTextState overloads style the status label, one adding a trailing
 * drawable and one clearing it. The last row hides the through line so the timeline ends there.
 */
package com.jalrevel.ysyy.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchScheduleInfo;
import com.gongwen.marqueen.util.Util;

import java.util.List;

public class MatchScheduleAdapter extends BaseQuickAdapter<MatchScheduleInfo, BaseViewHolder> {

    public MatchScheduleAdapter(int layoutResId, @Nullable List<MatchScheduleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchScheduleInfo res) {
        View viLineTop = holder.getView(R.id.vi_line_top);
        View viLineAll = holder.getView(R.id.vi_line_all);
        // Both connector lines are made visible on every bind, so a recycled view that was once
        // the last row does not keep its line hidden.
        viLineTop.setVisibility(View.VISIBLE);
        viLineAll.setVisibility(View.VISIBLE);
        LinearLayout linMatchScheduleBody = holder.getView(R.id.lin_match_schedule_body);

        /** 设置时间*/
        holder.setText(R.id.tv_schedule_time, res.time);
        /** 开始 进行中 结束*/
        TextView tvScheduleState = holder.getView(R.id.tv_schedule_state);
        TextView tvSerialNumber = holder.getView(R.id.tv_serial_number);
        TextView tvScheduleStateContent = holder.getView(R.id.tv_schedule_state_content);
        TextView tvScheduleSate = holder.getView(R.id.tv_schedule_state_sever);

        RelativeLayout rdScheduleContentDiv = holder.getView(R.id.rel_schedule_content_div);
        RelativeLayout rdScheduleArrangeDiv = holder.getView(R.id.rel_schedule_arrange_div);
        // Status -1 (terminated) and 2 (finished) are gray, while 0 (pending) and 1 (in progress)
        // use the main color. The two-argument overload used here also removes any arrow left from
        // an earlier bind.
        if (res.status == -1) {
            tvScheduleState.setText("已终止");
            setTextState(tvScheduleState, R.color.gray_999999);
        } else if (res.status == 0) {
            tvScheduleState.setText("待进行");
            setTextState(tvScheduleState, R.color.main_color_tv);
        } else if (res.status == 1) {
            tvScheduleState.setText("进行中");
            setTextState(tvScheduleState, R.color.main_color_tv);
        } else if (res.status == 2) {
            tvScheduleState.setText("已结束");
            setTextState(tvScheduleState, R.color.gray_999999);
        }
        /** 标题*/
        holder.setText(R.id.tv_schedule_title, res.title);
        /** 地点*/
        holder.setText(R.id.tv_schedule_place, res.addr);
        rdScheduleArrangeDiv.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linMatchScheduleBody.getLayoutParams();
        /** //1、签到 2、无操作 3、课程预约*/
        rdScheduleContentDiv.setBackgroundResource(R.drawable.shape_round_white_5);
        // Hiding the cancel text here, next to the white background set just above, gives the
        // defaults that the check-in and booking branches then override.
        tvScheduleSate.setVisibility(View.GONE);
        // Check-in rows get the arrow after the status styling above; reversing the order would
        // let the drawable-clearing overload remove it again. Margins are 30dp top and bottom,
        // converted to pixels for the screen density.
        if (res.schedule_type == 1) {
            /** 不同的收起样式*/
            setTextState(tvScheduleState, R.drawable.icon_arrow_r_little_orange, R.color.main_color_tv);
            holder.addOnClickListener(R.id.rel_schedule_content_div);
            tvScheduleStateContent.setText("建议提前15分钟到现场签到");
            rdScheduleContentDiv.setBackgroundResource(R.drawable.shape_round_for_match_stay_food);
            tvSerialNumber.setVisibility(View.VISIBLE);
            tvSerialNumber.setText("顺序号：" + res.serial_number);
            params.topMargin = Util.dp2Px(mContext, 30f);
            params.bottomMargin = Util.dp2Px(mContext, 30f);
            linMatchScheduleBody.setLayoutParams(params);
        } else if (res.schedule_type == 2) {
            // Display-only rows drop any click listener the recycled view may still carry and hide
            // the arrangement area. Their margins shrink to 18dp.
            rdScheduleContentDiv.setOnClickListener(null);
            rdScheduleContentDiv.setClickable(false);
            rdScheduleArrangeDiv.setVisibility(View.GONE);
            params.topMargin = Util.dp2Px(mContext, 18f);
            params.bottomMargin = Util.dp2Px(mContext, 18f);
            linMatchScheduleBody.setLayoutParams(params);
            tvSerialNumber.setVisibility(View.GONE);
        } else {
            // Every other schedule_type is treated as a course booking: both the row and the
            // cancel text forward child clicks, the hint text is cleared, and margins are 15dp.
            holder.addOnClickListener(R.id.rel_schedule_content_div);
            holder.addOnClickListener(R.id.tv_schedule_state_sever);
            tvScheduleStateContent.setText("");
            tvScheduleSate.setVisibility(View.VISIBLE);
            tvScheduleSate.setText("取消课程预约");
            tvSerialNumber.setVisibility(View.GONE);
            params.topMargin = Util.dp2Px(mContext, 15f);
            params.bottomMargin = Util.dp2Px(mContext, 15f);
            linMatchScheduleBody.setLayoutParams(params);
        }
        /** 设置地点*/
        holder.setText(R.id.tv_schedule_place, res.addr);
        // Only the final item matches mData.size() - 1, for example position 4 of 5 items, so only
        // that row loses the through line that joins it to the next row.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            viLineAll.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧状态和边框
     *
     * @param mTvTextState
     * @param state
     * @param color
     */
    private void setTextState(TextView mTvTextState, int state, int color) {
        // Puts the given drawable on the right at its intrinsic size with 5 px padding, then
        // colors the text. The state parameter is a drawable resource id despite its name.
        Drawable right = App.getContext().getResources().getDrawable(state);
        mTvTextState.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        mTvTextState.setCompoundDrawablePadding(5);
        mTvTextState.setTextColor(App.getContext().getResources().getColor(color));
    }

    /**
     * 设置右侧状态和边框
     *
     * @param mTvTextState
     * @param color
     */
    private void setTextState(TextView mTvTextState, int color) {
        // Passing null for all four sides removes any drawable that a previous bind attached.
        mTvTextState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTvTextState.setCompoundDrawablePadding(5);
        mTvTextState.setTextColor(App.getContext().getResources().getColor(color));
    }
}
