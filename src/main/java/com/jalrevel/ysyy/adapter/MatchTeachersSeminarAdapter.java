/*
 * Lists teacher seminars with content, speaker, duration, site and remaining seats, and styles the
 * sign-up button by state. Open seminars (coach_status 1) show registered, full, or an active
 * sign-up button; any other coach_status shows registration closed. Both the row and the button
 * forward child clicks. refreshrData rebinds a single row.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.mclibrary.app.App;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.MatchTeachersSeminarEntity;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class MatchTeachersSeminarAdapter extends BaseQuickAdapter<MatchTeachersSeminarEntity, BaseViewHolder> {

    public MatchTeachersSeminarAdapter(int layoutResId, @Nullable List<MatchTeachersSeminarEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchTeachersSeminarEntity res) {
        TextView tvFullPeople = holder.getView(R.id.tv_full_people);
        TextView tvPeopleNum = holder.getView(R.id.tv_people_num);
        holder.setText(R.id.tv_content, res.content)
                .setText(R.id.tv_teacher_name, "主讲人：" + res.teacher)
                .setText(R.id.tv_course_time, res.during)
                .setText(R.id.tv_site, res.site)
                .setText(R.id.tv_people_num, "剩余" + res.people + "席");
        // Checks run in order: a closed seminar overrides everything, then reserved == 1, then
        // full_people, and only then the active button.
        if (res.coach_status == 1) {
            if (res.reserved == 1) {
                //已报名
                setTextStart(tvFullPeople, tvPeopleNum, R.color.gray_999999, "已报名");
            } else {
                if (res.full_people) {
                    //名额已满
                    setTextStart(tvFullPeople, tvPeopleNum, R.color.gray_999999, "满员");
                } else {
                    //报名
                    if (res.apply_status == 0) {
                        // apply_status 0 hides the remaining-seats text and 1 shows it. INVISIBLE
                        // keeps its space, so the layout does not shift.
                        tvPeopleNum.setVisibility(View.INVISIBLE);
                    } else if (res.apply_status == 1) {

                        tvPeopleNum.setVisibility(View.VISIBLE);
                    }
                    // The active state sets the accent text color and bordered shape, undoing the
                    // gray style a recycled row may carry.
                    tvFullPeople.setTextColor(App.getContext().getResources().getColor(R.color.color_f59851));
                    tvFullPeople.setText("报名");
                    tvFullPeople.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_line_main_change_yellow3));
                }
            }
        } else {
            //结束
            setTextStart(tvFullPeople, tvPeopleNum, R.color.gray_999999, "结束报名");
        }
        holder.addOnClickListener(R.id.rel_seminar_div);
        holder.addOnClickListener(R.id.tv_full_people);
        GlideUtils.loadImage(App.getContext(), res.cover, (ImageView) holder.getView(R.id.im_teacher_seminar));
    }

    /**
     * Gray-out helper for the inactive states: it applies the given color resource and label,
     * hides the seat count and sets the gray border shape.
     */
    private void setTextStart(TextView tvFullPeople, TextView tvPeopleNum, int gray_999999, String hint) {
        tvFullPeople.setTextColor(App.getContext().getResources().getColor(gray_999999));
        tvFullPeople.setText(hint);
        tvPeopleNum.setVisibility(View.INVISIBLE);
        tvFullPeople.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_line_main_gray3));
    }

    /**
     * Calls notifyItemChanged so convert runs again for only this row with the entity's current
     * values.
     */
    public void refreshrData(int position) {
        notifyItemChanged(position);
    }
}
