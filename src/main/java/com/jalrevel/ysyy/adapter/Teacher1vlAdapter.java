/*
 * Binds teacher cards. Each row gets the teacher's name, profession text and avatar, plus a nested
 * horizontal RecyclerView whose labels come from a new Teacher1v1LabelAdapter built on every bind.
 * The card container is registered for child clicks.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.List;

public class Teacher1vlAdapter extends BaseQuickAdapter<CourseTeacherInfo, BaseViewHolder> {

    public Teacher1vlAdapter(int layoutResId, @Nullable List<CourseTeacherInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTeacherInfo item) {
        RecyclerView mRevItemTeacherLabel = (RecyclerView) helper.getView(R.id.rev_item_teacher_label);
        // A new horizontal LinearLayoutManager is attached on each bind, because the row view may
        // have been recycled from another teacher.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRevItemTeacherLabel.setLayoutManager(linearLayoutManager);

        helper.setText(R.id.tv_teacher_introduce, item.profession)
                .setText(R.id.tv_teacher_name, item.fullname);

        GlideUtils.loadImage(App.getContext(), item.avatar,
                (ImageView) helper.getView(R.id.im_teacher_head), App.getContext().getResources().getDrawable(R.drawable.bg_default_img));
        // Building a new label adapter on each bind keeps a recycled row from showing the previous
        // teacher's labels. Its data is item.teacherLabel, handed over through setNewData.
        Teacher1v1LabelAdapter mTeacherLabelAdapter = new Teacher1v1LabelAdapter(R.layout.item_teacher_1v1_lable, null);
        mTeacherLabelAdapter.setNewData(item.teacherLabel);
        mRevItemTeacherLabel.setAdapter(mTeacherLabelAdapter);

        helper.addOnClickListener(R.id.rel_teacher_div);
    }
}
