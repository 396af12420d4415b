/*
 * Shows a course teacher's avatar, name, upload time and a list of content items, all taken from a
 * CourseDescInfo passed in the fragment arguments under "details". initView reads it and builds
 * the adapter, setListener attaches that adapter to a vertical list, and setOthers fills the
 * header views.
 */
package com.jalrevel.ysyy.fragment.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.DetailsContentAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.CourseDescInfo;

public class CourseTeacherFragment extends BaseFragment {
    @BindView(R.id.iv_teacher)
    RoundImageView ivTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    CourseDescInfo descInfo;
    DetailsContentAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_teacher, null);
        // The arguments must carry a "details" entry with a teacher, because the next line reads
        // its content directly.
        descInfo = (CourseDescInfo) getArguments().getSerializable("details");
        // The adapter receives the display width minus dp(42) as its content width.
        adapter = new DetailsContentAdapter(descInfo.teacher.content, Utils.getDisplayWidth(getActivity()) - dp(42));
    }

    @Override
    public void setListener() {
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
        if (descInfo != null) {
            App.setImage(getActivity(), descInfo.teacher.avatar, ivTeacher);
            tvTeacherName.setText(descInfo.teacher.name);
            tvTime.setText("上传时间：" + descInfo.teacher.create_time);
        }
    }

    /**
     * This fragment sends no requests, so there is nothing to handle here.
     */
    @Override
    public void httpResponse(Object object, boolean isRequestOk, int requestType) {

    }
}
