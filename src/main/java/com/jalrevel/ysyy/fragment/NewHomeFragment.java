/*
 * Home screen fragment that shows live-course categories as scrollable tabs and runs the
 * first-launch agreement check and the app-update check. setOthers sends the requests, each tagged
 * with one of the TAG constants, and httpResponse switches on that tag to handle the reply. The
 * category reply rebuilds the title and page lists behind the pager adapter. The agreement reply
 * may show a consent dialog whose confirm button sends the version request, and the version reply
 * shows an update dialog. A stored "have_agreement" flag decides whether the agreement request is
 * skipped and the version check sent at once, and a static listener is notified when the fragment
 * becomes visible and when a teacher status change succeeds.
 */
package com.jalrevel.ysyy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jalrevel.mclibrary.activity.VersionUpdateActivity;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.dialog.UpdateDialog;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.VersionInfo;
import com.jalrevel.ysyy.dialog.DialogAgreementView;
import com.jalrevel.ysyy.dialog.TeacherOnlineDialog;
import com.jalrevel.ysyy.entity.AgreementInfo;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.fragment.course.LiveCourseTypeFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.views.CanScrollViewPager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Request tags: each is handed to createRtRx with its request and comes back as the tag
     * argument of httpResponse, where it picks the branch. TAG5 is the version reply, TAG4 the
     * agreement, TAG1 the course categories and TAG2 the teacher status.
     */
    private final int TAG5 = 5;
    private final int TAG4 = 4;
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    @BindView(R.id.topbat)
    View topbat;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CanScrollViewPager viewPager;
    @BindView(R.id.ll_empty_view_div)
    LinearLayout llEmptyView;
    /**
     * Tab titles and their pages are index-aligned: titleList.get(i) is the title for
     * viewList.get(i). Both list objects are handed to the adapter in initView and are cleared and
     * refilled in place rather than replaced.
     */
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private CustomLayoutTabPagerAdapter adapter;

    public interface OnTeacherOnlineChangeListener {
        void OnlineChange();
    }

    /**
     * Static, so one listener is shared by every NewHomeFragment instance. Setting it again
     * replaces the previous one, and null turns the notifications off.
     */
    public static OnTeacherOnlineChangeListener onTeacherOnlineChangeListener;

    public static void setOnTeacherOnlineChangeListener(OnTeacherOnlineChangeListener onTeacherOnlineChangeListener) {
        NewHomeFragment.onTeacherOnlineChangeListener = onTeacherOnlineChangeListener;
    }

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(getActivity(),false);
        layoutView = View.inflate(getActivity(), R.layout.new_fragment_home, null);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter is built once, with empty lists. It is attached to the pager only when the
        // first non-empty category reply arrives.
        adapter = new CustomLayoutTabPagerAdapter(getContext(), getChildFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        viewPager.setNoScroll(false);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby categories does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        // Links the tabs to the pager so the tabs are regenerated from the adapter whenever one is
        // set. customView relies on this to find the tabs it decorates.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setOthers() {
        // getAgreement may go on to getVersion, so the version check follows only once consent is
        // stored or given.
        getAgreement();
        getTabLaoy();
        getSDKVersion();
    }

    public void getSDKVersion() {
        // A PayTask is created only to read the Alipay SDK version for the log.
        PayTask alipay = new PayTask(getActivity());
        LogUtils.LogE("支付宝版本",alipay.getVersion());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, not only the first, so the listener fires each time the
        // user returns to this page.
        if (isVisibleToUser) {
            if (onTeacherOnlineChangeListener != null) {
                onTeacherOnlineChangeListener.OnlineChange();
            }
        }
    }

    /**
     * 获取直播课程类别
     */
    private void getTabLaoy() {
        Map map = new HashMap();
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTeacherCourseInfo(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    public void getAgreement() {
        // If consent is already recorded, the agreement request is skipped and the version check
        // runs directly. The default of false means a first launch always asks the server for the
        // agreement.
        if (SPUtils.getBoolean(getContext(), "have_agreement", false)) {
            getVersion();
        } else {
            Map map = new HashMap();
            Observable<BaseModel<List<AgreementInfo>>> observable = RtRxOkHttp.getApiService().getAgreement(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, TAG4);
        }
    }

    public void getVersion() {
        Map map = new HashMap();
        // Sends model_status 1 together with the installed version code from Utils.getVersionCode.
        // The reply arrives under TAG5.
        map.put("model_status", 1);
        map.put("android_number", Utils.getVersionCode(getActivity()));
        Observable<BaseModel<VersionInfo>> observable = RtRxOkHttp.getApiService().getVersion(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG5);
    }

    private void setTeacherStatusType(int status) {
        // Without a login token no request is sent, so no TAG2 reply follows.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        Map map = new HashMap();
        map.put("status", status);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().setTeacherStatusType(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }


    @Override
    public void httpResponse(Object model, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply, failures included. A failed reply does nothing
        // else.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case TAG1:
                    //获取直播课程类别
                    final BaseModel<List<TeacherCourseInfo>> baseModel1 = (BaseModel<List<TeacherCourseInfo>>) model;
                    // Code 1 is treated as success here. Any other code shows the empty view and
                    // leaves the current tabs as they are.
                    if (baseModel1.code == 1) {
                        // The lists are cleared before the empty check, so an empty reply also
                        // drops the tabs that were shown before.
                        titleList.clear();
                        viewList.clear();
                        if (baseModel1.data.isEmpty()) {
                            llEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyView.setVisibility(View.GONE);
                            // Example: data [{id 3, name A}, {id 7, name B}] gives titles [A, B]
                            // and two LiveCourseTypeFragment pages whose arguments carry id 3 and
                            // id 7.
                            for (TeacherCourseInfo bean : baseModel1.data) {
                                titleList.add(bean.name);
                                LiveCourseTypeFragment contentFragment = new LiveCourseTypeFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", bean.id);
                                contentFragment.setArguments(bundle);
                                viewList.add(contentFragment);
                            }
                            // Setting the adapter repopulates the linked tabs, so customView must
                            // run after this line to see the new tab count.
                            viewPager.setAdapter(adapter);
                            customView();
                            tabLayoutSelectListener();
                        }
                    } else {
                        llEmptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case TAG2:
                    //开启上线
                    BaseModel baseModel2 = (BaseModel) model;
                    // On success, the user-info event and the static listener are both notified
                    // before the server message is shown. The second toastMsg argument is 1 here
                    // and 0 on failure.
                    if (baseModel2.code == 1) {
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        if (onTeacherOnlineChangeListener != null) {
                            onTeacherOnlineChangeListener.OnlineChange();
                        }
                        toastMsg(baseModel2.msg, 1);
                    } else {
                        toastMsg(baseModel2.msg, 0);
                    }
                    break;
                case TAG4:
                    //获取协议，未同意时弹窗
                    BaseModel<List<AgreementInfo>> baseModel4 = (BaseModel<List<AgreementInfo>>) model;
                    if (baseModel4.code == 1) {
                        for (AgreementInfo bean : baseModel4.data) {
                            // Only entries of type 1 get a dialog. If there are several such
                            // entries, each one opens its own dialog.
                            if (bean.getType() == 1) {
                                DialogAgreementView mAgreementPrivacyDialog = new DialogAgreementView(getActivity(), bean.getName(), bean.getUrl());
                                mAgreementPrivacyDialog.show();
                                mAgreementPrivacyDialog.setOnOptionClickListener(new DialogAgreementView.OnOptionClickListener() {
                                    @Override
                                    public void OnCancel() {
                                        // Declining records false and exits the app, so the next
                                        // launch asks again.
                                        SPUtils.saveBoolean(getContext(), "have_agreement", false);
                                        AppManager.getAppManager().AppExit(getContext());
                                    }

                                    @Override
                                    public void OnConfirm() {
                                        // Accepting stores the flag, so later getAgreement calls
                                        // go straight to getVersion. It also starts the version
                                        // check now.
                                        SPUtils.saveBoolean(getContext(), "have_agreement", true);
                                        getVersion();
                                    }
                                });
                            }
                        }
                    }
                    break;
                case TAG5:
                    //获取版本号
                    BaseModel<VersionInfo> baseModel5 = (BaseModel<VersionInfo>) model;
                    // This is the only branch that guards against a null model.
                    if (baseModel5 != null && baseModel5.code == 1) {
                        VersionInfo versionInfo = baseModel5.data;
                        showUpdate(versionInfo);
                        // version_open arrives as a string and is stored as an int, so "1" becomes
                        // 1. A non-numeric string makes parseInt throw NumberFormatException.
                        int isWallPatch = Integer.parseInt(versionInfo.version_open);
                        App.getInstance().dataBasic.setVersionOpen(isWallPatch);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Builds an update dialog titled with the new version name and showing its description.
     * Confirming starts VersionUpdateActivity with the download path, the type "apk" and a
     * progress message as extras.
     */
    private void showUpdate(final VersionInfo versionInfo) {
        final UpdateDialog updateDialog = new UpdateDialog(getContext(), "更新至" + versionInfo.version_name, versionInfo.version_desc, new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                Intent updatePicIntent = new Intent(getContext(), VersionUpdateActivity.class);
                updatePicIntent.putExtra("url", versionInfo.version_path);
                updatePicIntent.putExtra("type", "apk");
                updatePicIntent.putExtra("msg", "版本更新中请稍候");
                startActivity(updatePicIntent);
            }
        });
        // A version_force of 1 passes true to setOnlyInfo. Any other value, such as 0 or 2, passes
        // false.
        if (versionInfo.version_force == 1) {
            updateDialog.setOnlyInfo(true);
        } else {
            updateDialog.setOnlyInfo(false);
        }
        updateDialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reruns the whole startup sequence: the agreement or version check, the
        // category reload and the SDK version log.
        setOthers();
    }


    private void customView() {
        // Replaces each tab's default view with the adapter's view for the same index. The tab
        // count comes from the adapter attached just before this call.
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void tabLayoutSelectListener() {
        // The listener restyles tabs through the tab_text and tab_indicator views inside the
        // custom view set by customView, so customView must have run first.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tabTextView.setTextColor(getResources().getColor(R.color.color_f59851));
                ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                tabIndicator.setBackgroundResource(R.drawable.shape_round_main_change_yellow2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tabTextView.setTextColor(getResources().getColor(R.color.black_666666));
                ImageView tabIndicator = (ImageView) tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource id 0 removes the indicator background from the tab being left.
                tabIndicator.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
    }

    /**
     * 老师上线弹框
     */
    private TeacherOnlineDialog teacherOnlineDialog;

    private void initDialog() {
        teacherOnlineDialog = new TeacherOnlineDialog(getActivity(), 1, "开启上线", "准备授课", "我现在有时间，可以上课了", new TeacherOnlineDialog.OnCheckedListener() {
            @Override
            public void onRightClick(int status) {
                // The status picked in the dialog is sent to the server, and the reply comes back
                // under TAG2.
                setTeacherStatusType(status);
            }

            @Override
            public void onLiftClick() {
            }
        });
        teacherOnlineDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if initDialog never ran. Otherwise the dialog is dismissed so it
        // closes along with the fragment.
        if (teacherOnlineDialog != null) {
            teacherOnlineDialog.dismiss();
        }
    }
}
