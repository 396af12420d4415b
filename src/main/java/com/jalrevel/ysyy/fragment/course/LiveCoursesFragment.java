/*
 * A static page built from fragment_live_course that loads no data; its one action, a tap on
 * tv_open_course, opens OpenCourseListActivity.
 */
package com.jalrevel.ysyy.fragment.course;

import android.content.Intent;

import butterknife.OnClick;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.LiveCourseListActivity;
import com.jalrevel.ysyy.activity.course.OpenCourseListActivity;
import com.jalrevel.ysyy.base.BaseFragment;

public class LiveCoursesFragment extends BaseFragment {

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_live_course, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object body, boolean flag, int tag) {

    }

    @OnClick(R.id.tv_open_course)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), OpenCourseListActivity.class));
        // AppManager is asked to finish LiveCourseListActivity only after the open-course screen
        // has been started, so the user moves from one list to the other.
        AppManager.getAppManager().finishActivity(LiveCourseListActivity.class);
    }
}
