/*
 * Shows two tabs, live and playback, each backed by its own fragment in a pager. initView builds
 * the titles and fragments as index-aligned lists for the adapter. setListener connects the tabs
 * to the pager, gives each tab a custom view, and restyles a tab's text and indicator as it is
 * selected or deselected.
 */
package com.jalrevel.ysyy.activity.course;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.course.LiveCoursesFragment;
import com.jalrevel.ysyy.fragment.course.PlaybackCourseFragment;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程，直播和回放两个标签
 */
public class LiveCourseListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    /**
     * Index i here must match fragment i in viewList, since the adapter pairs them by position.
     */
    private List<String> titleList;//Tab标题
    private List<BaseFragment> viewList;//Tab内容视图
    private CustomLayoutTabPagerAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_course_list);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.add("直播");
        titleList.add("回放");
        viewList.add(new LiveCoursesFragment());
        viewList.add(new PlaybackCourseFragment());
        adapter = new CustomLayoutTabPagerAdapter(this, getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are linked before the adapter is set, so the tab strip builds its tabs from the
        // adapter once it arrives.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // Custom views can only be attached after setAdapter, once the tabs exist; getTabCount is
        // 2 at this point.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                title.setTextColor(getResources().getColor(R.color.text_black));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                // The selected tab gets the dark text and the indicator drawable; onTabUnselected
                // clears the indicator with resource 0.
                imageView.setBackgroundResource(R.drawable.shape_square_yellow_new);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                title.setTextColor(getResources().getColor(R.color.gray_999999));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("直播课程");
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int flag) {

    }
}
