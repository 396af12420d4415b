/*
 * Renders submitted match programs as rows with title, creation time and a review-status label
 * whose text and color come from the numeric status. Taps on the row container are forwarded as
 * child clicks, so the host screen decides what opening a program does.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.MatchProgramInfo;

import java.util.List;

public class MatchProgramAdapter extends BaseQuickAdapter<MatchProgramInfo, BaseViewHolder> {

    public MatchProgramAdapter(int layoutResId, @Nullable List<MatchProgramInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchProgramInfo res) {
        holder.addOnClickListener(R.id.rel_program_div);
        holder.setText(R.id.tv_match_program_title, res.title);
        holder.setText(R.id.tv_match_program_time, res.create_time);

        TextView tvMatchProgramStatus = holder.getView(R.id.tv_match_program_status);
        // Mapping: -1 is rejected in gray, 0 awaiting review and 1 under review use dark text, and
        // 2 approved uses the main theme color.
        if (res.status == -1) {
            tvMatchProgramStatus.setText("未通过");
            tvMatchProgramStatus.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        } else if (res.status == 0) {
            tvMatchProgramStatus.setText("待审核");
            tvMatchProgramStatus.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        } else if (res.status == 1) {
            tvMatchProgramStatus.setText("审核中");
            tvMatchProgramStatus.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        } else if (res.status == 2) {
            tvMatchProgramStatus.setText("已通过");
            tvMatchProgramStatus.setTextColor(mContext.getResources().getColor(R.color.main_color_tv));
        }
    }
}
