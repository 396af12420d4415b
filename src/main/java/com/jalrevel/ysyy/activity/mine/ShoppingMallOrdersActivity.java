/*
 * Shows the shop orders screen as five tabs over a pager, where each page is a
 * ShoppingOrderFragment told its order status by index. initView creates empty title and fragment
 * lists and an adapter over them. setListener then fills the lists, links the TabLayout to the
 * pager and swaps in custom tab views. It also installs a listener that recolours tabs and tells
 * the selected fragment it is shown.
 */
package com.jalrevel.ysyy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.mine.ShoppingOrderFragment;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商城订单
 */

public class ShoppingMallOrdersActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;

    private List<String> titleList;
    private List<BaseFragment> viewList;
    private Context context;
    private CustomLayoutTabPagerAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_course_list);
        context = this;
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter gets the lists while they are still empty; addPager fills them later, in
        // setListener.
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        // Pages are added before the adapter is attached, so the tabs built from the adapter match
        // the five titles.
        addPager();
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager runs before setAdapter, so the TabLayout picks up the adapter when it
        // is set and creates one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // This must follow setAdapter, because it walks only the tabs that exist at that moment;
        // with no tabs it does nothing.
        customView();
        tabLayoutSelectListener();
    }

    @Override
    public void setOthers() {
        setTopBar("商城订单");
    }

    private void addPager() {
        titleList.clear();
        viewList.clear();

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");

        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment's status is its tab index, so the first tab gets 0 and the fifth gets
            // 4; reordering the titles changes which status each page is given.
            bundle.putInt("status", i);
            BaseFragment fragment = new ShoppingOrderFragment();
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        adapter.notifyDataSetChanged();
    }

    private void customView() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The listener below looks up tab_text and tab_indicator inside this view, so the
            // adapter's tab view has to contain both ids.
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    @SuppressLint("ResourceAsColor")
    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null only because customView ran first; a tab without a
                // custom view would throw here.
                TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tv_tab.setTextColor(getResources().getColor(R.color.color_f59851));
                ImageView iv_indicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                iv_indicator.setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
                // The tab position indexes viewList directly, which relies on tabs and fragments
                // being created in the same order.
                viewList.get(tab.getPosition()).onPageSelect();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tv_tab.setTextColor(getResources().getColor(R.color.gray_999999));
                ImageView iv_indicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource id 0 removes the indicator background, so only the selected tab shows
                // one.
                iv_indicator.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {

    }
}
