/*
 * Shows each course teacher label as a single text row holding its name. Teacher1vlAdapter creates
 * one of these for every teacher row to fill that row's horizontal label list.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.CourseTeacherLabel;

import java.util.List;

public class Teacher1v1LabelAdapter extends BaseQuickAdapter<CourseTeacherLabel, BaseViewHolder> {

    public Teacher1v1LabelAdapter(int layoutResId, @Nullable List<CourseTeacherLabel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTeacherLabel item) {
        helper.setText(R.id.tv_title, item.name);
    }
}
