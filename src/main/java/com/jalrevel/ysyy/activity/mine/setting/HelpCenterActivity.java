/*
 * Shows a help screen with three tabs of common-problem content, plus rows for feedback and for
 * calling customer service. setOthers fires two requests, and httpResponse dispatches on the
 * action code. TAG1 fills the title and fragment lists shared with the pager adapter, attaches the
 * adapter, and installs custom tab views and a selection listener. TAG2 builds the call
 * confirmation dialog. Clicks open feedback, show that dialog if it already exists, or close the
 * screen.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.CustomerServiceEntity;
import com.jalrevel.ysyy.entity.HelpCenterEntity;
import com.jalrevel.ysyy.fragment.mine.HelpCenterCourseFragment;
import com.jalrevel.ysyy.fragment.mine.HelpCenterOtherFragment;
import com.jalrevel.ysyy.fragment.mine.HelpCenterSettledFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;

    /**
     * Both lists go to the adapter by reference in initView, so addPager fills them in place and
     * only has to notify the adapter afterwards.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;

    @BindView(R.id.tv_bar_text)
    TextView tvBarText;

    private Context context;
    /**
     * Action codes sent with each request and matched in httpResponse: 1 for the problem list, 2
     * for the contact details.
     */
    private final int TAG2 = 2, TAG1 = 1;

    /**
     * Stays null until the contact-details response succeeds, and every use checks for that.
     */
    private PromptThemeDialog dialog; //二次确认弹框

    /**
     * 填写页面布局文件。
     */
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_help_center);

        context = this;

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter starts with empty lists and is attached to the pager only after the problem
        // list arrives.
        adapter = new CustomLayoutTabPagerAdapter(context, getSupportFragmentManager(), titleList, viewList);
    }

    /**
     * 设置监听事件。
     */
    @Override
    public void setListener() {
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are built from the adapter's titles, so they appear only once the TAG1 branch
        // sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 与控件绑定响应。
     */
    @Override
    public void setOthers() {
        tvBarText.setText("帮助中心");
        // Both requests call showLoading, and the first response to arrive calls dismissLoading at
        // the top of httpResponse.
        getCommonProblem();
        getCustomerService();
    }

    /**
     * 网络请求响应。
     */
    @SuppressWarnings("unchecked")
    @Override
    public void httpResponse(Object call, boolean isSuccess, int action) {
        // This runs before the success check, so a failed request also clears the loading
        // indicator.
        dismissLoading();
        if (isSuccess) {
            switch (action) {
                case TAG1:
                    BaseModel model = (BaseModel) call;
                    // Pages are built only when exactly three entries come back, because addPager
                    // reads indexes 0, 1 and 2 into three fixed fragments. With any other count
                    // the pager never gets an adapter.
                    if (model.code == 1 && ((List<HelpCenterEntity>) model.data).size() == 3) {
                        addPager((List<HelpCenterEntity>) model.data);
                        viewPager.setAdapter(adapter);
                        // A limit of 4 exceeds the three pages, so every page stays alive while
                        // the user switches tabs.
                        viewPager.setOffscreenPageLimit(4); //缓存页
                        // This must follow setAdapter, because the tabs it customises exist only
                        // after the adapter is attached.
                        customView(); //自定义view
                        tabLayoutSelectListener();  //滑动监听
                    }
                    break;
                case TAG2:
                    BaseModel model2 = (BaseModel) call;
                    if (model2.code == 1) {
                        CustomerServiceEntity serviceEntity = (CustomerServiceEntity) model2.data;
                        // This is the only place the dialog is assigned, so the contact row does
                        // nothing until this branch runs.
                        contactPhone(serviceEntity);
                    }
                    break;
            }
        }
    }

    /**
     * 给适配器控件添加需要的页面
     */
    private void addPager(List<HelpCenterEntity> list) {
        // Clearing first keeps a repeated response from doubling the tabs.
        titleList.clear();
        viewList.clear();
        titleList.add(list.get(0).title);
        titleList.add(list.get(1).title);
        titleList.add(list.get(2).title);

        HelpCenterCourseFragment courseFragment = new HelpCenterCourseFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own entry under the key "HelpCenterEntity". Entry 0 goes to the
        // course page, 1 to the settled page and 2 to the other page.
        bundle.putParcelable("HelpCenterEntity", list.get(0));
        courseFragment.setArguments(bundle);
        viewList.add(courseFragment);

        HelpCenterSettledFragment settledFragment = new HelpCenterSettledFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("HelpCenterEntity", list.get(1));
        settledFragment.setArguments(bundle1);
        viewList.add(settledFragment);

        HelpCenterOtherFragment fragment = new HelpCenterOtherFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("HelpCenterEntity", list.get(2));
        fragment.setArguments(bundle2);
        viewList.add(fragment);

        // Without this notify the adapter would keep reporting its earlier page count.
        adapter.notifyDataSetChanged();
    }

    /**
     * 自定义Item
     */
    private void customView() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //设置view
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * tabLayout添加滑动监听
     */
    private void tabLayoutSelectListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the highlight text colour and the indicator background,
                // and onTabUnselected restores the gray text.
                TextView text = tab.getCustomView().findViewById(R.id.tab_text);
                text.setTextColor(getResources().getColor(R.color.color_f59851));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                imageView.setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = tab.getCustomView().findViewById(R.id.tab_text);
                text.setTextColor(getResources().getColor(R.color.gray_999999));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource id 0 removes the background, which hides the indicator.
                imageView.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 控件点击事件，处理点击事件。
     */
    @OnClick({R.id.im_left_back, R.id.lly_feedback_div, R.id.lly_contact_div})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_feedback_div: //反馈意见
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.lly_contact_div: //联系客服

                // Before a successful TAG2 response the dialog is null, so this tap does nothing.
                if (dialog != null) dialog.show();
                break;
            case R.id.im_left_back:
                finish();
                break;
        }
    }

    /**
     * 联系客服二次弹框
     */
    private void contactPhone(CustomerServiceEntity serviceEntity) {
        // The left button is labelled cancel and does nothing in its callback. The right button
        // dials the service phone number.
        dialog = new PromptThemeDialog(this, serviceEntity.title, serviceEntity.time,
                "取消", "呼叫", serviceEntity.phone, new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onLiftClick() {
            }

            @Override
            public void onRightClick() {
                HelpCenterActivity.this.call(serviceEntity.phone);
            }
        });
    }

    /**
     * 打电话方法
     */
    private void call(String phone) {
        // With an empty number nothing happens. ACTION_DIAL opens the dialer with the number
        // filled in and leaves placing the call to the user.
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * 获取常见问题列表
     */
    private void getCommonProblem() {
        showLoading();

        // The map stays empty, so the request body carries no parameters.
        Map<String, Object> map = new HashMap<>();

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().
                getCommonProblem(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    /**
     * 获取客服联系方式
     */
    private void getCustomerService() {
        showLoading();

        Map<String, Object> map = new HashMap<>();

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().
                getCustomerService(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps it from outliving the activity window.
        if (dialog != null) dialog.dismiss();
    }
}
