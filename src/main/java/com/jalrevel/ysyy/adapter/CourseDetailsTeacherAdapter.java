/*
 * Binds teacher rows with an avatar, a name and a status icon. Tapping a row opens the teacher
 * details screen with the teacher id. Taps that come within 500 ms of the previous one are
 * ignored, and the last-click time is a static field shared by all instances of this adapter.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.teacher1v1.Teacher1v1DetailsActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;

import java.util.List;

public class CourseDetailsTeacherAdapter extends BaseQuickAdapter<CourseTeacherInfo, BaseViewHolder> {
    public CourseDetailsTeacherAdapter(@Nullable List<CourseTeacherInfo> data) {
        super(R.layout.recy_course_details_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseTeacherInfo item) {
        LinearLayout llTeacher = helper.getView(R.id.lin_course_details_teacher);
        ImageView ivPhoto = helper.getView(R.id.iv_course_details_teacher_photo);
        ImageView ivStatus = helper.getView(R.id.iv_course_details_teacher_status);

        App.setImage(mContext, item.avatar, ivPhoto);
        helper.setText(R.id.tv_course_details_teacher_name, item.fullname);

        // The status icon is shown only for status 1. Otherwise it is GONE, so it takes no space
        // in the row.
        if (item.status == 1) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the tap when it comes too soon after the previous tap on any row.
                if (isFastClick())
                    return;
                mContext.startActivity(new Intent(mContext, Teacher1v1DetailsActivity.class).putExtra("teacher_id", item.teacher_id));
            }
        });

    }


    /**
     * Starts at 0, so the first tap always passes the check.
     */
    private static long lastClickTime;
    /**
     * 是否是快速点击
     * @return
     */
    private static final int FAST_CLICK_DELAY_TIME = 500; // 快速点击间隔
    /**
     * lastClickTime is updated on every call, including ignored ones. So taps at t, t+300 and
     * t+600 ms let only the first through, because each later tap is under 500 ms from the one
     * before it.
     */
    protected static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }
}
