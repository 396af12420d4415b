/*
 * Shows the balance passed in through the "gold" extra, above tabs of account history lists.
 * initView creates the title and fragment lists and an adapter that shares them, and reads the
 * balance. setListener fills the lists, attaches the adapter to the pager and tab layout, gives
 * each tab a custom view and adds a listener that restyles tabs on selection. Teachers
 * (teacher_status 1) get consume, recharge and income tabs; everyone else gets only the first two.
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
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.account.AccountConsumeListFragment;
import com.jalrevel.ysyy.fragment.account.AccountIncomeListFragment;
import com.jalrevel.ysyy.fragment.account.AccountRechargeListFragment;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名:消费明细

 */

public class MyAccountConsumeDetailsActivity extends BaseActivity {

    private Context context;
    private String gold;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;

    //导航页面数据
    private List<String> titleList;
    /**
     * Fragments matching titleList by index; both are filled together in addPager, so their sizes
     * always match.
     */
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_consume_details);
        context = this;

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter is given the list instances themselves, so addPager's clear and add calls
        // change what the adapter shows.
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);

        // The balance comes only from the caller's extra; if the extra is absent the text is set
        // to null in setOthers.
        gold = getIntent().getStringExtra("gold");
    }

    @Override
    public void setListener() {
        // The lists must be filled before the pager gets its adapter. customView runs after
        // setAdapter, because the tabs it decorates only exist once the pager has pages.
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
        setTopBar("消费明细");
        tv_balance_num.setText(gold);
    }

    /**
     * 切换各导航页面
     */
    private void addPager() {
        titleList.clear();
        viewList.clear();
        // The income tab is added only when teacher_status is 1, giving three tabs instead of two.
        if (App.getInstance().getDataBasic().getUserInfo().teacher_status == 1) {   //老师
            titleList.add("消费");
            titleList.add("充值");
            titleList.add("收入");

            viewList.add(new AccountConsumeListFragment());
            viewList.add(new AccountRechargeListFragment());
            viewList.add(new AccountIncomeListFragment());
        } else {    //普通学生
            titleList.add("消费");
            titleList.add("充值");

            viewList.add(new AccountConsumeListFragment());
            viewList.add(new AccountRechargeListFragment());
        }
        // The adapter is notified so it reads the refilled shared lists.
        adapter.notifyDataSetChanged();
    }

    /**
     * 导航栏-自定义控件
     */
    private void customView() {
        // Each tab's default view is replaced by the adapter's view for the same index; the
        // selection listener below depends on the tab_text and tab_indicator views inside it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab mTab = tabLayout.getTabAt(i);
            mTab.setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * 监听导航Tab切换
     */
    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // A selected tab gets the highlight text color and an indicator background.
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getResources().getColor(R.color.color_f59851));  //#f59851
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_indicator)).setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
            }

            // A background resource of 0 removes the indicator from the tab that lost selection.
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
     * This screen sends no requests, so there is no response to handle.
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {

    }
}
