/*
 * Shows the user's collections as tabs over a view pager. initView creates the title and fragment
 * lists and an adapter sharing them. setListener fills the lists, links the pager and tab layout,
 * sets custom tab views and adds a listener that recolors tabs on selection. A "show_shopping"
 * preference decides whether a goods tab is added after the course and one-to-one tabs.
 */
package com.jalrevel.ysyy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.collection.MyCollectionCourseFragment;
import com.jalrevel.ysyy.fragment.collection.MyCollectionGoodsFragment;
import com.jalrevel.ysyy.fragment.collection.MyCollectionTeacher1V1Fragment;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    private Context context;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;

    //导航页面数据
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;

    @Override
    public void initView() {
        // This screen reuses the live course list layout, so that layout must provide tab_layout
        // and view_pager for the bindings.
        setContentView(R.layout.activity_live_course_list);
        context = this;

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter holds the same list objects that addPager fills, so there is no separate
        // step to pass the data in.
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        // The pages are added before setupWithViewPager and setAdapter so that tabs are created
        // from the filled adapter; customView then decorates those tabs.
        addPager();
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        customView();
        tabLayoutSelectListener();
    }

    @Override
    public void setOthers() {
        setTopBar("我的收藏");
    }

    /**
     * 切换各导航页面
     */
    private void addPager() {
        titleList.clear();
        viewList.clear();
        // The preference defaults to false, so without a saved value only two tabs are shown; when
        // it is true a third, goods tab follows.
        if (SPUtils.getBoolean(context, "show_shopping", false)) {
            titleList.add("公开课");
            titleList.add("一对一");
            titleList.add("商品");

            viewList.add(new MyCollectionCourseFragment());
            viewList.add(new MyCollectionTeacher1V1Fragment());
            viewList.add(new MyCollectionGoodsFragment());
        } else {
            titleList.add("公开课");
            titleList.add("一对一");

            viewList.add(new MyCollectionCourseFragment());
            viewList.add(new MyCollectionTeacher1V1Fragment());
        }
        // The adapter is notified because it reads the shared lists that were just rebuilt.
        adapter.notifyDataSetChanged();
    }

    /**
     * 导航栏-自定义控件
     */
    private void customView() {
        // Each tab gets the adapter's custom view for its index, which holds the tab_text and
        // tab_indicator views the listener restyles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab mTab = tabLayout.getTabAt(i);
            mTab.setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * 监听导航Tab切换
     */
    private void tabLayoutSelectListener() {
        // Selecting a tab applies the highlight color and indicator; the tab losing selection
        // returns to gray and has its indicator removed with resource 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getResources().getColor(R.color.color_f59851));  //#f59851
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_indicator)).setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getResources().getColor(R.color.gray_999999));  //#999999
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_indicator)).setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * No requests are made from this screen, so the response callback is left empty.
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {

    }

}
