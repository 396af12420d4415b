/*
 * Shows course orders as two swipeable tabs, one for open courses and one for 1V1 orders. initView
 * creates the title and fragment lists and an adapter built over them. setListener fills the lists
 * through addPager, links the TabLayout to the pager and swaps in custom tab views. It also
 * installs a listener that recolors a tab's text and indicator as the tab is selected or left. No
 * requests are made, so httpResponse is empty.
 */
package com.jalrevel.ysyy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.mine.Course1V1OrderFragment;
import com.jalrevel.ysyy.fragment.mine.OpenCourseOrderFragment;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程订单界面，公开课和1v1订单
 */
public class CourseOrdersActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    private Context context;
    private List<String> titleList;//Tab标题
    private List<BaseFragment> viewList;//Tab内容视图
    private CustomLayoutTabPagerAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_course_list);
        context = this;
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        addPager();
        viewPager.setNoScroll(false);
        // Fixed mode lays out both tabs at once across the bar instead of making them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter because it reads getTabCount, which reflects the tabs TabLayout
        // creates from the attached adapter.
        customView();
        tabLayoutSelectListener();
    }

    @Override
    public void setOthers() {
        setTopBar("课程订单");
    }

    private void addPager() {//添加tab和自定义标签
        // Clearing first keeps both lists at exactly two entries in matching order: index 0 is the
        // open-course title and fragment, index 1 the 1V1 pair.
        titleList.clear();
        viewList.clear();
        titleList.add("公开课");
        titleList.add("1V1");
        viewList.add(new OpenCourseOrderFragment());
        viewList.add(new Course1V1OrderFragment());
        adapter.notifyDataSetChanged();
    }

    private void customView() {//渲染自定义Tab布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each custom tab view must contain tab_text and tab_indicator, since the select
            // listener looks up both and uses them without a null check.
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void tabLayoutSelectListener() {//tablayout 的tab选中监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                title.setTextColor(getResources().getColor(R.color.color_f59851));//选中字体颜色
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(R.drawable.shape_round_main_change_yellow2);//选中下划线
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                title.setTextColor(getResources().getColor(R.color.gray_999999));//未选中字体颜色
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource id 0 clears the indicator background, leaving only the gray text to
                // mark an unselected tab.
                imageView.setBackgroundResource(0);//取消下划线
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int flag) {

    }
}
