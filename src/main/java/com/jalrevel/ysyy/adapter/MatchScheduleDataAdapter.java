/*
 * Draws a date strip in which each cell shows the weekday and day number, marks days that have
 * matches with a dot, and highlights the selected day. Only match days forward taps. Selection
 * comes solely from each entity's isSelect flag, so a change to that flag appears only after the
 * cell is rebound.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.MatchScheduleDataEntity;

import java.util.List;

public class MatchScheduleDataAdapter extends BaseQuickAdapter<MatchScheduleDataEntity, BaseViewHolder> {

    public MatchScheduleDataAdapter(int layoutResId, @Nullable List<MatchScheduleDataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchScheduleDataEntity res) {
        TextView tvDay = holder.getView(R.id.tv_day);
        View viSpot = holder.getView(R.id.vi_spot);
        holder.setText(R.id.tv_week, res.week);
        tvDay.setText(res.day + "");
        // The white background is reset on every bind because a recycled cell may still carry the
        // selected highlight.
        tvDay.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
        if (res.isMatch) {
            holder.addOnClickListener(R.id.tv_day);
            viSpot.setVisibility(View.VISIBLE);
            tvDay.setTextColor(App.getContext().getResources().getColor(R.color.gray_333333));
            // A selected match day hides the dot and replaces the white background with the
            // highlight shape and white text.
            if (res.isSelect) {
                //选中的日期
                viSpot.setVisibility(View.GONE);
                tvDay.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_round_main_change_yellow50));
                tvDay.setTextColor(App.getContext().getResources().getColor(R.color.white));
            }
        } else {
            viSpot.setVisibility(View.GONE);
            // Non-match days clear any listener and clickability left over from a recycled match
            // cell and show gray text.
            tvDay.setOnClickListener(null);
            tvDay.setClickable(false);
            tvDay.setTextColor(App.getContext().getResources().getColor(R.color.gray_999999));
        }
    }
}
