/*
 * Drives the "mine" profile page: it fetches the signed-in user's data, renders it, and routes
 * each entry tap to its screen. initView inflates the layout and registers for EventBus events.
 * setListener sizes the two top bars and sends clicks to onClick. setOthers starts the first
 * fetch, installs pull-to-refresh and the scroll fade, and shows the message dots. Every refresh,
 * whether from visibility, a pull, or a user-change event, goes through getUserInfo. Its reply
 * (tag 1) is stored in the app-wide UserInfo, which setUserInfo and the work toggle in onClick
 * read back. The online/offline dialog sends tag 2, and a success there triggers a new fetch.
 */
package com.jalrevel.ysyy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.mine.BecomeTeacherActivity;
import com.jalrevel.ysyy.activity.mine.CourseOrdersActivity;
import com.jalrevel.ysyy.activity.mine.FollowListActivity;
import com.jalrevel.ysyy.activity.mine.HistoryCourseActivity;
import com.jalrevel.ysyy.activity.mine.MemberActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.activity.mine.MyCollectionActivity;
import com.jalrevel.ysyy.activity.mine.MyPersonalDataActivity;
import com.jalrevel.ysyy.activity.mine.ShoppingMallOrdersActivity;
import com.jalrevel.ysyy.activity.mine.message.MessageTypeActivity;
import com.jalrevel.ysyy.activity.mine.setting.HelpCenterActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeacherHomeActivity;
import com.jalrevel.ysyy.activity.testing.MineTestListActivity;
import com.jalrevel.ysyy.activity.testing.TeacherBatchJobActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.TeacherOnlineDialog;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.MatchListEvent;
import com.jalrevel.ysyy.event.MessageEventy;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CommonUtil;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnRefreshListener so that a pull on refreshLayout calls onRefresh. Clicks arrive
 * through the onClick override, since each view registers this fragment as its listener.
 */
public class MineFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;//关注
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;//用户名
    @BindView(R.id.tv_mine_course_order)
    TextView tvMineCourseOrder;//课程订单
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;//我的收藏
    @BindView(R.id.tv_mine_account)
    TextView tvMineAccount;//我的账户
    @BindView(R.id.tv_mine_center_history)
    TextView tvMineCenterHistory;//学习历史
    @BindView(R.id.tv_mine_teacher_home)
    TextView tvMineTeacherHome;//教师主页
    @BindView(R.id.tv_mine_teacher_batch_job)
    TextView tvMineTeacherHomeBatchJob;//批量布置作业
    @BindView(R.id.tv_mine_studio_test)
    TextView tvMineStudioTest;//我的测试
    @BindView(R.id.tv_mine_student_became_teacher)
    TextView tvMineStudioBecomeTeacher;//申请成为老师
    @BindView(R.id.tv_mine_public_shop)
    TextView tvMineShopOrder;//V元商城
    @BindView(R.id.tv_mine_public_help)
    TextView tvMineHelpCenter;//帮助中心
    @BindView(R.id.tv_mine_public_set)
    TextView tvMineSetting;//设置
    @BindView(R.id.civ_mine_photo)
    CircleImageView civMinePhoto;//头像
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//滑动条
    @BindView(R.id.rel_mine_message)
    RelativeLayout relMineMessage;//消息
    @BindView(R.id.tv_mine_message_num)
    TextView tv_mine_message_num;//消息数
    @BindView(R.id.rel_mine_message1)
    RelativeLayout relMineMessage1;//消息1
    @BindView(R.id.tv_mine_message_num1)
    TextView tv_mine_message_num1;//消息数1
    @BindView(R.id.rel_top_bar_div)
    RelativeLayout rlMineTop1;//导航条1
    @BindView(R.id.lin_mine_top)
    RelativeLayout rlMineTop;//导航条
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    @BindView(R.id.tv_mine_id)
    TextView tvMineId;//id
    @BindView(R.id.tv_mine_teacher_work)
    TextView tvMineTeacherWork;//我要上班
    @BindView(R.id.rl_mine_studio_model)
    RelativeLayout rlMineStudioModel;//学生是否显示
    @BindView(R.id.lin_mine_teacher_center)
    LinearLayout linMineTeacherCenter;//老师是否显示
    @BindView(R.id.tv_mine_vip_notes)
    TextView tv_mine_vip_notes;//会员到期
    @BindView(R.id.tv_mine_vip)
    TextView tv_mine_vip;//会员立即开通或者续费
    /**
     * The hosting activity, captured in initView; used for intents, preferences, toasts and image
     * loading.
     */
    private Context context;
    /**
     * The scroll offset from the last fade update, clamped to 0..270.
     */
    private int mScrollY = 0;
    /**
     * Recomputed on every setUserInfo call; true only when teacher_status is 1.
     */
    private boolean isTeacher = false;//是不是老师
    /**
     * Kept as a field so that its own callbacks and onDestroy can dismiss it; it stays null until
     * the work toggle is first tapped.
     */
    private TeacherOnlineDialog teacherOnlineDialog;//上线下线Dialog

    @Override
    public void initView() {
        // Inflated without a parent; the inherited layoutView field holds the root.
        layoutView = View.inflate(getActivity(), R.layout.fragment_my, null);
        // The guard matters because EventBus throws when the same subscriber is registered twice,
        // for example if initView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        context = getActivity();
    }


    @Override
    public void setListener() {
        //动态设置导航条的高度（状态栏高度 + 45dp）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.LogD("dp(getStatusBarHeight(getActivity())", CommonUtil.getStatusBarHeight(getActivity()));
            // The params classes differ because each must match its own bar's parent layout: a
            // LinearLayout for rlMineTop and a FrameLayout for rlMineTop1.
            rlMineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(getActivity()) + dp(45)));
            rlMineTop1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(getActivity()) + dp(45)));
        }
        //控件点击事件
        relMineMessage.setOnClickListener(this);
        // Both message entries, one per top bar, reach the same case in onClick.
        relMineMessage1.setOnClickListener(this);
        civMinePhoto.setOnClickListener(this);
        tvMineCourseOrder.setOnClickListener(this);
        tvMineCollection.setOnClickListener(this);
        tvMineAccount.setOnClickListener(this);
        tvMineCenterHistory.setOnClickListener(this);
        tvMineTeacherHome.setOnClickListener(this);
        tvMineTeacherHomeBatchJob.setOnClickListener(this);
        tvMineStudioTest.setOnClickListener(this);
        tvMineStudioBecomeTeacher.setOnClickListener(this);
        tvMineShopOrder.setOnClickListener(this);
        tvMineHelpCenter.setOnClickListener(this);
        tvMineSetting.setOnClickListener(this);
        tvFansNum.setOnClickListener(this);
        tvMineTeacherWork.setOnClickListener(this);
        tv_mine_vip.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // The fetch starts first. setTopBar then registers the refresh listener and the scroll
        // fade, and the message dots are read from preferences last.
        onRefresh(refreshLayout);
        setTopBar();
        setMessageStart();//初始化消息
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_mine_message://消息
            case R.id.rel_mine_message1:
                startActivity(new Intent(context, MessageTypeActivity.class));
                break;
            case R.id.civ_mine_photo://编辑个人资料
                startActivity(new Intent(context, MyPersonalDataActivity.class));
                break;
            case R.id.tv_mine_course_order://课程订单
                startActivity(new Intent(context, CourseOrdersActivity.class));
                break;
            case R.id.tv_mine_collection://我的收藏
                startActivity(new Intent(context, MyCollectionActivity.class));
                break;
            case R.id.tv_mine_account://我的账户
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.tv_mine_center_history://学习历史
                startActivity(new Intent(context, HistoryCourseActivity.class));
                break;
            case R.id.tv_mine_teacher_home://教师主页
                startActivity(new Intent(context, TeacherHomeActivity.class));
                break;
            case R.id.tv_mine_teacher_batch_job://批量布置作业
                startActivity(new Intent(context, TeacherBatchJobActivity.class));
                break;
            case R.id.tv_mine_studio_test://我的测试
                startActivity(new Intent(context, MineTestListActivity.class));
                break;
            // The tag holds teacher_status as written by setUserInfo. Status 0 (never applied) or 2
            // (failed) opens the application form. Any other value goes to the result page, with
            // the tag parsed back to an int as its type.
            case R.id.tv_mine_student_became_teacher://申请成为老师
                //状态：0未申请1成功2失败  3.上线4.下线5.审核中
                if (tvMineStudioBecomeTeacher.getTag() == null)
                    break;
                // The tag holds a boxed Integer, so it is compared through its string form, e.g.
                // setTag(2) gives "2".
                if (tvMineStudioBecomeTeacher.getTag().toString().equals("0") || tvMineStudioBecomeTeacher.getTag().toString().equals("2")) {
                    startActivity(new Intent(context, BecomeTeacherActivity.class));
                } else
                    startActivity(new Intent(context, PublicSucceedActivity.class)
                            .putExtra("whereCode", 4424)
                            .putExtra("type", Integer.parseInt(tvMineStudioBecomeTeacher.getTag().toString()))
                    );
                break;
            case R.id.tv_mine_public_shop://购物或者V币
                // The key defaults to false, so until the flag is stored as true the tap only
                // shows the coming-soon toast.
                if (SPUtils.getBoolean(context, "show_shopping", false))
                    startActivity(new Intent(context, ShoppingMallOrdersActivity.class));
                else
                    MyToast.showShort(context, "敬请期待");
                break;
            case R.id.tv_mine_public_help://帮助中心
                startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.tv_mine_public_set://设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.tv_fans_num://粉丝点击进入粉丝列表
                startActivity(new Intent(context, FollowListActivity.class));
                break;
            // statusType 1 (at work) opens the dialog with type 2 to go offline. Any other value,
            // including 0, opens it with type 1 to go online.
            case R.id.tv_mine_teacher_work://上线下线
                //0未知1.上班中2.休息中
                if (App.getInstance().getDataBasic().getUserInfo().statusType == 1)
                    initDialog(2);
                else
                    initDialog(1);
                break;
            case R.id.tv_mine_vip://立即开通或者续费
                // Unlike the other entries, this starts MemberActivity for a result, under request
                // code 5000.
                startActivityForResult(new Intent(getActivity(), MemberActivity.class), 5000);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onRefresh ignores its argument, so a refreshLayout that is still null here makes no
        // difference. The MatchListEvent goes to any other subscribers.
        if (isVisibleToUser) {
            onRefresh(refreshLayout);
            EventBus.getDefault().post(new MatchListEvent());
        }
    }

    /*绑定更新*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userChange(UserInfoChangeEvent event) {
        // The event's contents are not read; any user change causes a new fetch.
        if (event != null)
            onRefresh(null);
    }

    /*绑定消息推送*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void messageEventy(MessageEventy eventy) {
        // Re-reads the stored flag, so the dots follow whatever the push handling saved.
        if (eventy != null)
            setMessageStart();
    }

    /*是否显示消息小红点*/
    private void setMessageStart() {
        // Both badges read the same preference, so the fixed bar and the fading bar always agree;
        // an unset key hides both.
        tv_mine_message_num.setVisibility(SPUtils.getBoolean(context, "message_number", false) ? View.VISIBLE : View.GONE);
        tv_mine_message_num1.setVisibility(SPUtils.getBoolean(context, "message_number", false) ? View.VISIBLE : View.GONE);
    }

    /*获取用户信息*/
    private void getUserInfo() {
        // Without a token the method returns before showing loading, and no request or response
        // follows.
        if (TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("access_token", App.getInstance().getToken());
        // Tag 1 routes the reply to the profile case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().personalData(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }

    /*设置老师上下线状态*/
    private void setTeacherStatusType(int status) {
        if (TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("access_token", App.getInstance().getToken());
        // Tag 2 routes the reply to the online/offline case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().setTeacherStatusType(CreateRequestBodyUtil.createRequestBody(map)), this, 2);
    }

    /*设置个人用户信息*/
    private void setUserInfo() {
        UserInfo userInfo = App.getInstance().getDataBasic().getUserInfo();
        if (userInfo != null) {
            // Falls back to the default avatar drawable when the image cannot be shown.
            GlideUtils.loadImage(context, userInfo.avatar, civMinePhoto, getResources().getDrawable(R.drawable.icon_default_avatar));
            tvMineId.setText("ID："+userInfo.userid);
            tvMineName.setText(userInfo.username);
            // vip_status 1 shows the renew label and the expiry from vip_time. Any other value
            // shows the open label and the vip_open_notes string.
            tv_mine_vip.setText(userInfo.vip_conf.getVip_status() == 1?"立即续费":"立即开通");
            tv_mine_vip_notes.setText(userInfo.vip_conf.getVip_status() == 1?"会员到期时间："+userInfo.vip_conf.getVip_time():getString(R.string.vip_open_notes));

            // Reset first so a teacher result from an earlier call cannot carry over.
            isTeacher = false;
            //状态：0未申请1成功2失败5审核中
            switch (userInfo.teacher_status) {
                case 0:
                    tvMineStudioBecomeTeacher.setTag(0);
                    break;
                case 1:
                    tvMineStudioBecomeTeacher.setTag(1);
                    isTeacher = true;
                    break;
                case 5:
                    tvMineStudioBecomeTeacher.setTag(5);
                    break;
                case 2:
                    tvMineStudioBecomeTeacher.setTag(2);
                    break;

            }
            //老师与学生显示不同的模块
            if (isTeacher) {
                tvMineTeacherWork.setVisibility(View.VISIBLE);//我要上班
                linMineTeacherCenter.setVisibility(View.VISIBLE);//老师中心
                rlMineStudioModel.setVisibility(View.GONE);//学生模块
                // The same number field is labelled as fans for teachers and as follows for
                // students.
                tvFansNum.setText("粉丝：" + userInfo.number);
            } else {
                tvMineTeacherWork.setVisibility(View.GONE);
                linMineTeacherCenter.setVisibility(View.GONE);
                rlMineStudioModel.setVisibility(View.VISIBLE);
                tvFansNum.setText("关注：" + userInfo.number);
            }
        }
    }

    /*实时请求*/
    @Override
    public void httpResponse(Object response, boolean isSuc, int tag) {
        // The refresh is finished for every reply, success or not, whatever the tag.
        if (refreshLayout != null)
            refreshLayout.finishRefresh(0);
        dismissLoading();
        if (isSuc) {
            switch (tag) {
                case 1://个人信息
                    BaseModel<UserInfo> userInfoBaseModel = (BaseModel<UserInfo>) response;
                    // On code 1 the data is stored app-wide before rendering, so the work toggle
                    // and later requests read the new values.
                    if (userInfoBaseModel.code == 1) {
                        App.getInstance().getDataBasic().setUserInfo(userInfoBaseModel.data);
                        // Renders only while the views are still bound.
                        if (tvMineName != null)
                            setUserInfo();
                    }
                    break;
                case 2://设置老师上线下线
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    if (baseModel.code == 1) {
                        // The new fetch, tag 1, updates statusType, which decides the dialog type
                        // on the next tap of the work toggle.
                        getUserInfo();//刷新UI变量
                        toastMsg(baseModel.msg, 1);
                    } else
                        toastMsg(baseModel.msg, 0);
                    break;


            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so no events reach this fragment once its views
        // are gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        dismissLoading();
    }

    /*设置导航条、刷新可用、滑动的时候导航条渐变问题*/
    private void setTopBar() {
        // Pull-to-refresh only; load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // The scroll distance, in pixels like scrollY, over which the overlay bar goes from
            // transparent to opaque.
            private int h = 270;
            // Masking with 0x00ffffff keeps only the RGB bits, so an alpha byte can be ORed in
            // above them.
            private final int color = ContextCompat.getColor(getContext(), R.color.color_f59851) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates run only while the previous position was below h. Trace: with
                // lastScrollY 250 and scrollY 300, the value is clamped to 270 and the bar becomes
                // fully opaque. The next event is skipped because 270 is not below 270, and
                // updates resume once an event leaves lastScrollY under 270 again.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = (scrollY > h ? h : scrollY);
                    relMineMessage1.setAlpha(1f * mScrollY / h);
                    // The alpha goes in the top byte: mScrollY 135 gives 255 * 135 / 270 = 127,
                    // then 127 << 24 | color, about half opaque.
                    rlMineTop1.setBackgroundColor(255 * mScrollY / h << 24 | color);
                }
                // After an update this stores the clamped value; on skipped events it stores the
                // raw position.
                lastScrollY = scrollY;
            }
        });
        // Both overlay parts start fully transparent, to match a scroll offset of 0.
        relMineMessage1.setAlpha(0);
        rlMineTop1.setBackgroundColor(0);
    }

    /*老师上下线操作*/
    private void initDialog(final int type) {
        // Type 1 shows the go-online texts; any other type shows the go-offline ones.
        teacherOnlineDialog = new TeacherOnlineDialog(context, type, type == 1 ? "开启上线" : "关闭下线", type == 1 ? "准备授课" : "结束授课", type == 1 ? "我现在有时间，可以上课了" : "后面就不在上课了，我要休息了", new TeacherOnlineDialog.OnCheckedListener() {
            @Override
            public void onRightClick(int type) {
                // This type parameter, not the outer one, picks the request. Values other than 1
                // or 2 send nothing, but the dialog is still dismissed.
                if (type == 1) {//切换上线
                    setTeacherStatusType(type);
                } else if (type == 2) {//切换下线
                    setTeacherStatusType(type);
                }
                teacherOnlineDialog.dismiss();
            }

            @Override
            public void onLiftClick() {
                teacherOnlineDialog.dismiss();
            }
        });
        teacherOnlineDialog.show();
    }

    /*刷新*/
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The argument is not used, so callers may pass null.
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only after the work toggle was tapped, so the null check covers a page
        // that never opened it.
        if (teacherOnlineDialog != null)
            teacherOnlineDialog.dismiss();
    }
}
