/*
 * Shows grouping labels as rounded chips styled by each item's isSelect flag. isTeacherLabel,
 * fixed when the adapter is built, chooses between an orange outline and a yellow fill for
 * selected chips; unselected chips are always gray outlines. Taps are reported as item child
 * clicks, and the adapter never changes isSelect itself.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;

import java.util.List;

public class MatchMomentGroupingAdapter extends BaseQuickAdapter<TeacherCourseInfo, BaseViewHolder> {
    /**
     * Stays false unless set by the two-argument constructor, so the one-argument form uses the
     * filled yellow style.
     */
    private boolean isTeacherLabel;

    public MatchMomentGroupingAdapter(@Nullable List<TeacherCourseInfo> data) {
        super(R.layout.item_match_moments_grouping, data);
    }

    public MatchMomentGroupingAdapter(boolean isTeacherLabel, @Nullable List<TeacherCourseInfo> data) {
        super(R.layout.item_match_moments_grouping, data);
        this.isTeacherLabel = isTeacherLabel;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCourseInfo item) {
        TextView tv_match_grouping = helper.getView(R.id.tv_match_grouping);
        // Background and text color are set in every branch because a recycled chip keeps the
        // previous item's style otherwise.
        if (item.isSelect) {
            if (isTeacherLabel) {
                tv_match_grouping.setBackground(App.getContext().getResources().getDrawable(R.drawable.btn_stroke_f59851_50));
                tv_match_grouping.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
            } else {
                tv_match_grouping.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_round_main_change_yellow50));
                tv_match_grouping.setTextColor(App.getContext().getResources().getColor(R.color.white));
            }
        } else {
            tv_match_grouping.setBackground(App.getContext().getResources().getDrawable(R.drawable.ysyy_shape_stroke_cccccc_50));
            tv_match_grouping.setTextColor(App.getContext().getResources().getColor(R.color.gray_999999));
        }
        tv_match_grouping.setText(item.name);
        helper.addOnClickListener(R.id.tv_match_grouping);
    }
}
