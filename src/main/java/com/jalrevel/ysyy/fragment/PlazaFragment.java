/*
 * Plaza screen fragment that loads category titles from the server and turns each one into a
 * scrollable tab backed by a PlazaContentFragmentNew page. setOthers sends the single TAG1
 * request. httpResponse then rebuilds the index-aligned title and page lists held by the pager
 * adapter, decorates the tabs and installs the selection styling. Pull-to-refresh repeats the
 * request, and a static listener is notified whenever this fragment becomes visible.
 */
package com.jalrevel.ysyy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.fragment.course.PlazaContentFragmentNew;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场
 */
public class PlazaFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Tag given to createRtRx with the title request and matched in httpResponse.
     */
    private final int TAG1 = 1;
    @BindView(R.id.topbat)
    View topbat;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    @BindView(R.id.ll_empty_view_div)
    LinearLayout llEmptyView;
    /**
     * These are the same objects passed to the adapter in initView. They are refilled in place on
     * each successful reply, and titleList.get(i) names viewList.get(i).
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;

    public interface OnTeacherOnlineChangeListener {
        void OnlineChange();
    }

    /**
     * Static, so one listener serves all PlazaFragment instances. It is separate from
     * NewHomeFragment.onTeacherOnlineChangeListener.
     */
    public static OnTeacherOnlineChangeListener onTeacherOnlineChangeListener;

    public static void setOnTeacherOnlineChangeListener(OnTeacherOnlineChangeListener onTeacherOnlineChangeListener) {
        PlazaFragment.onTeacherOnlineChangeListener = onTeacherOnlineChangeListener;
    }

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(getActivity(), false);
        layoutView = View.inflate(getActivity(), R.layout.fragment_plaza, null);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new CustomLayoutTabPagerAdapter(getContext(), getChildFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Only one page on each side of the current one is kept alive, fewer than the three kept
        // on the home screen.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setOthers() {
        getTabLaoy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on each change to visible, so the listener runs every time this page is shown.
        if (isVisibleToUser) {
            if (onTeacherOnlineChangeListener != null) {
                onTeacherOnlineChangeListener.OnlineChange();
            }
        }
    }

    /**
     * 获取广场分类标题
     */
    private void getTabLaoy() {
        Map map = new HashMap();
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getPlazaTitle(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    @Override
    public void httpResponse(Object model, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply. Failed replies stop here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case TAG1:
                    //获取广场分类标题
                    final BaseModel<List<TeacherCourseInfo>> baseModel1 = (BaseModel<List<TeacherCourseInfo>>) model;
                    if (baseModel1.code == 1) {
                        titleList.clear();
                        // The lists are cleared before the empty check. An empty list therefore
                        // removes the existing tabs and shows the empty view, while a code other
                        // than 1 shows the empty view but keeps the tabs.
                        viewList.clear();
                        if (baseModel1.data.isEmpty()) {
                            llEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyView.setVisibility(View.GONE);
                            // Example: data [{id 4, name X}] gives one tab titled X whose page
                            // gets the argument id 4.
                            for (TeacherCourseInfo bean : baseModel1.data) {
                                titleList.add(bean.name);
                                PlazaContentFragmentNew contentFragment = new PlazaContentFragmentNew();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", bean.id);
                                contentFragment.setArguments(bundle);
                                viewList.add(contentFragment);
                            }
                            // Attaching the adapter regenerates the tabs linked in setListener,
                            // and customView then decorates them.
                            viewPager.setAdapter(adapter);
                            customView();
                            tabLayoutSelectListener();
                        }
                    } else {
                        llEmptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reruns the title request and rebuilds the tabs.
        setOthers();
    }


    private void customView() {
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            // Uses the adapter's view for the same index. The selection listener expects that view
            // to contain tab_text and tab_indicator.
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                // For the selected tab, the text is highlighted and the indicator drawable is
                // shown. onTabUnselected reverses both.
                tabTextView.setTextColor(getResources().getColor(R.color.color_f59851));
                ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                tabIndicator.setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tabTextView.setTextColor(getResources().getColor(R.color.black_666666));
                ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                tabIndicator.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
