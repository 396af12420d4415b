/*
 * Fills each history course row with four labelled text fields: student name, study duration,
 * start time and end time. Each value is appended as it is after its Chinese label, with no
 * formatting.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.HistoryCourseInfo;

import java.util.List;

/**
 * 历史课程
 */
public class HistoryCourseAdapter extends BaseQuickAdapter<HistoryCourseInfo, BaseViewHolder> {
    public HistoryCourseAdapter(@Nullable List<HistoryCourseInfo> data) {
        super(R.layout.item_history_course, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HistoryCourseInfo item) {
        viewHolder.setText(R.id.tv_history_name, "学生姓名：" + item.name);
        viewHolder.setText(R.id.tv_history_duration, "学习时长：" + item.duration);
        viewHolder.setText(R.id.tv_history_star, "开课时间：" + item.star);
        viewHolder.setText(R.id.tv_history_end, "结课时间：" + item.end);
    }
}
