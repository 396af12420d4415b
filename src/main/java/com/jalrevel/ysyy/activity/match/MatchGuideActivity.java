/*
 * Shows a contest guide as swipeable tabs, one page per guide section fetched from the server.
 * initView builds empty title and fragment lists and an adapter over them. setOthers then posts
 * the request for the section list, using the matchID taken from the launching intent.
 * httpResponse hands a successful reply to addPager, which refills both lists with one
 * MatchGuideListFragment per section carrying its tid, attaches the tabs and adapter, and installs
 * custom tab views plus a listener that recolours them on selection. The lists and adapter from
 * initView must exist before the reply arrives.
 */
package com.jalrevel.ysyy.activity.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchGuideTitleInfo;
import com.jalrevel.ysyy.fragment.match.MatchGuideListFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchGuideActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    /**
     * Stays -1 when the intent has no "matchID" extra. The value is sent as the cid field of the
     * section request.
     */
    int matchID = -1;

    private CustomLayoutTabPagerAdapter adapter;
    private Context context;
    List<MatchGuideTitleInfo> matchGuideTitleInfoList;

    private List<String> titleList;
    private List<BaseFragment> viewList;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_live_course_list);
        matchID = getIntent().getIntExtra("matchID", matchID);
        context = this;
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter is built now over the still-empty lists. addPager later fills these same
        // list objects rather than creating new ones.
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);

    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        setTopBar("参赛指南");
        getMatchGuideTitleList();
    }

    private void getMatchGuideTitleList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        Observable<BaseModel<List<MatchGuideTitleInfo>>> observable = RtRxOkHttp.getApiService().getMatchGuideTitleList(CreateRequestBodyUtil.createRequestBody(map));
        // Request id 1 is the value httpResponse switches on to recognise this reply.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestId) {
        // The loading indicator is hidden for every reply, including failures, before the result
        // is inspected.
        dismissLoading();
        if (isSuccess) {
            switch (requestId) {
                case 1:
                    BaseModel<List<MatchGuideTitleInfo>> baseModel1 = (BaseModel<List<MatchGuideTitleInfo>>) result;
                    // A code of 1 marks success. Any other code shows the server's msg and leaves
                    // the pager untouched.
                    if (baseModel1.code == 1) {
                        matchGuideTitleInfoList = baseModel1.data;
                        addPager();
                    } else {
                        toastMsg(baseModel1.msg);
                    }
                    break;
            }
        }
    }

    /**
     * 添加页卡
     */
    private void addPager() {
        // Clearing first keeps titles and fragments index-aligned with the new section list if
        // this runs again.
        titleList.clear();
        viewList.clear();
        for (MatchGuideTitleInfo info : matchGuideTitleInfoList) {
            titleList.add(info.title);
            MatchGuideListFragment fragment = new MatchGuideListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("tid", info.tid);
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        viewPager.setNoScroll(false);
        // Fewer than five tabs share the width evenly, and five or more scroll. For example, 4
        // sections give fixed tabs and 6 give scrollable ones.
        if (titleList.size() < 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after the adapter is set so the tabs it walks exist. Each tab's default view is
        // replaced by adapter.getTabView for the same index.
        customView();
        tabLayoutSelectListener();
    }

    /**
     * 设置自定义的样式
     */
    private void customView() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * tab 选中监听
     */
    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Expects every custom tab view to contain tab_text and tab_indicator. The
                // selected tab gets the main text colour and the rounded indicator shape.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getResources().getColor(R.color.main_color_tv));
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(R.drawable.shape_round_main_change_yellow5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getResources().getColor(R.color.gray_999999));
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource 0 removes the indicator background, so only the selected tab shows it.
                imageView.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
