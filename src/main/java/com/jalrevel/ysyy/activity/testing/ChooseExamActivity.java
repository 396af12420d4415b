/*
 * Lets the user pick one exam question for a match and level, both taken from the intent, then
 * confirm it and open the testing screen. setOthers posts the token, match id and level to fetch
 * the exam groups. A successful type-2 response builds one tab and one ExamListFragment per group.
 * Each fragment's item listener records the chosen exam in examId and selectedExam. The top-right
 * button reads these fields before it shows a confirm dialog, which starts StartTestingActivity
 * with the match and exam ids.
 */
package com.jalrevel.ysyy.activity.testing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ConfirmDialog;
import com.jalrevel.ysyy.entity.ExamGroupInfo;
import com.jalrevel.ysyy.entity.ExamListInfo;
import com.jalrevel.ysyy.fragment.testing.ExamListFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择考题
 */

public class ChooseExamActivity extends BaseActivity{

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;

    /**
     * These are the same list objects that initView hands to the adapter. addPager clears and
     * refills them; it does not replace them.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;
    private List<ExamGroupInfo> examGroupInfoList;
    /**
     * Both ids stay -1 when the intent lacks the extra, and are then sent unchanged in the
     * request.
     */
    private int matchID = -1;
    private int levelId = -1;
    /**
     * examId stays -1 until an exam item is tapped, and the 下一步 button refuses to go on while it
     * is -1. fragmentPos is the selected tab index.
     */
    public int examId = -1;
    private ExamListInfo selectedExam;
    private ConfirmDialog confirmDialog;
    private Context context;
    public int fragmentPos = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_exam);
        matchID = getIntent().getIntExtra("matchID", matchID);
        levelId = getIntent().getIntExtra("levelId", levelId);
        context = this;
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new CustomLayoutTabPagerAdapter(context,getSupportFragmentManager(),titleList,viewList);
    }

    @Override
    public void setListener() {
        setTopBar("", "选择考题", "下一步");
        setTopRightColor(R.color.text_default);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                if (examId == -1) {
                    toastMsg("请先选择考题");
                    return;
                }
                // The exam confirmed is the one the item listener last recorded, whichever tab is shown.
                confirmDialog = new ConfirmDialog(ChooseExamActivity.this, "您确认选择《" + selectedExam.question + "》作为考试题目吗", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only the match id and exam id are passed on; the level id is not
                        // forwarded to the testing screen.
                        startActivity(new Intent(ChooseExamActivity.this, StartTestingActivity.class)
                                .putExtra("matchID", matchID)
                                .putExtra("examId", examId));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                confirmDialog.show();
            }
        });
    }

    @Override
    public void setOthers() {
        getMatchGuideTitleList();
    }

    /**
     * Builds the request body from the token, the match id (as cid) and the level. It tags the
     * call with type 2 so that httpResponse can pick out this result.
     */
    private void getMatchGuideTitleList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("cid", matchID);
        params.put("level", levelId);
        Observable<BaseModel<List<ExamGroupInfo>>> apply = RtRxOkHttp.getApiService().getExamTypeInfo(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(apply, this, 2);
    }


    @Override
    public void httpResponse(Object t, boolean isSus, int type) {
        // The loading indicator is dismissed for every response, including failures and other
        // types, before the type-2 success check.
        dismissLoading();
        if (isSus && type == 2) {
            BaseModel<List<ExamGroupInfo>> tBaseModel = (BaseModel<List<ExamGroupInfo>>) t;
            // Code 1 counts as success. Any other code shows the server's msg and leaves the
            // existing tabs untouched.
            if (tBaseModel.code == 1) {
                examGroupInfoList = tBaseModel.data;
                addPager();
            } else {
                toastMsg(tBaseModel.msg);
            }
        }


    }

    private void addPager() {
        // Clearing first means a repeated response replaces the tabs instead of appending a second
        // copy of every group.
        titleList.clear();
        viewList.clear();
        for (ExamGroupInfo info : examGroupInfoList) {
            titleList.add(info.title);
            ExamListFragment examListFragment = new ExamListFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its group's tid as an argument, which is how it knows which
            // exams to list.
            bundle.putSerializable("tid", info.tid);
            examListFragment.setArguments(bundle);
            examListFragment.setOnExamListClickListener(new ExamListFragment.OnExamListClickListener() {
                @Override
                public void Item(ExamListInfo examInfo) {
                    // Every fragment writes the same examId and selectedExam fields, so a pick in
                    // one tab overwrites a pick made in another. The blue button colour shows that
                    // a pick exists.
                    examId = examInfo.id;
                    selectedExam = examInfo;
                    setTopRightColor(R.color.text_blue);
                }
            });
            viewList.add(examListFragment);
        }

        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates tabs from the adapter's titles once the adapter is set and
        // the data change is notified. customView must run after this, so that getTabCount covers
        // every group.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //设置自定义的布局
        customView();
        tabLayoutSelectListener();
    }

    private void customView() {
        // Replaces each tab's default view with the adapter's getTabView(i). The select listener
        // below relies on these custom views containing tab_text and tab_indicator.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // fragmentPos changes only when a tab becomes selected. Its initial 0 matches the
                // first tab.
                fragmentPos = tab.getPosition();
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                // The selected tab gets black 22sp text and the yellow indicator. onTabUnselected
                // restores 20sp default-coloured text and clears the indicator by setting
                // background resource 0.
                textView.setTextColor(getResources().getColor(R.color.text_black));
                textView.setTextSize(22);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(R.drawable.shape_round_main_change_yellow5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getResources().getColor(R.color.text_default));
                textView.setTextSize(20);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
