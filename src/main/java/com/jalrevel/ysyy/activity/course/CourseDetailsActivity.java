/*
 * Shows one course: it fetches the course by the id passed in the intent, fills a three-tab pager
 * (details, catalogue, comments) with fragments built from the reply, and plays course media in a
 * player that switches between an audio and a video controller. Each network call goes through
 * RtRxOkHttp with this activity as callback, and the reply returns to httpResponse, told apart by
 * the TAG1–TAG4 flags. Buying runs as a chain: the apply button checks the cached balance,
 * courseBuy shows a confirm dialog, createOrder returns an order number, and buyingCourses
 * completes the purchase and then refreshes details and user data. Catalogue picks and login
 * changes arrive as EventBus events between registration in initView and unregistration in
 * onDestroy.
 */
package com.jalrevel.ysyy.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.adapter.MyPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CataItem;
import com.jalrevel.ysyy.dialog.CourseVoiceContentDialog;
import com.jalrevel.ysyy.dialog.PayBalanceDialog;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.fragment.course.CourseCatalogueFragment;
import com.jalrevel.ysyy.fragment.course.CourseCommentFragment;
import com.jalrevel.ysyy.fragment.course.CourseDescFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.player.ExoMediaPlayer;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LqfUtils;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailsActivity extends BaseActivity implements DkAudioController.OnShowTextContentClickListener {
    @BindView(R.id.vp_course)
    ViewPager vpCourse;
    @BindView(R.id.tb_course)
    TabLayout tbCourse;
    @BindView(R.id.customvideoplayer)
    IjkVideoView videoplayer;
    @BindView(R.id.btn_course_apply)
    Button btn_course_apply;
    @BindView(R.id.iv_course_details_back)
    ImageView iv_course_details_back;
    @BindView(R.id.iv_on_over_pay_play)
    ImageView iv_on_over_pay_play;

    /**
     * Read from the intent extra "openCourseId", with -1 when the extra is absent, and sent as the
     * course id and order goods id.
     */
    private int openCourseId;
    private List<BaseFragment> viewList; //页面列表
    private List<String> titleList;//标题列表
    private String title;
    private String thumb;
    private UserInfo userInfo;

    /**
     * Built over titleList and viewList, so addPager changes those lists and then notifies the
     * adapter.
     */
    MyPagerAdapter adapter;
    private StandardVideoController videoController;
    private DkAudioController audioController;

    /**
     * Flags handed to createRtRx and passed back to httpResponse to tell which request a reply
     * belongs to.
     */
    private final int TAG1 = 1; //详情
    private final int TAG2 = 2; //下订单
    private final int TAG3 = 3; //购买课程
    private final int TAG4 = 4; //用户个人信息

    /**
     * Kept so a successful purchase reply and onDestroy can dismiss the payment dialog.
     */
    private PayBalanceDialog dialog;
    /**
     * Text of the last catalogue item picked, shown when the audio controller's text button is
     * tapped.
     */
    private String mp3_content;
    /**
     * Course price as a string from the details reply; compared with the balance as a float, and
     * "0" switches messages to sign-up wording.
     */
    private String price;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_course_details);
        // The check keeps a second registration from being attempted if initView runs while
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        openCourseId= getIntent().getIntExtra("openCourseId",-1);

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        videoController = new StandardVideoController(this);
        audioController = new DkAudioController(this);
        userInfo=App.getInstance().getDataBasic().getUserInfo();
    }

    @Override
    public void setListener() {
        // Wires tabs to the pager; an offscreen limit of 4 keeps all three fragments alive while
        // switching tabs.
        tbCourse.setTabMode(TabLayout.MODE_FIXED);
        tbCourse.setupWithViewPager(vpCourse);
        vpCourse.setAdapter(adapter);
        vpCourse.setOffscreenPageLimit(4);
        // This activity handles all three clicks in onClick.
        btn_course_apply.setOnClickListener(this);
        iv_course_details_back.setOnClickListener(this);
        iv_on_over_pay_play.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Re-read on every call because setOthers runs again after a purchase and after a login
        // event.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        // No user shows "立即购买"; VIP status 1 shows "会员免费看"; any other case leaves the button text
        // as it was.
        if (userInfo == null){
            btn_course_apply.setText("立即购买");
        } else if (userInfo.vip_conf.getVip_status() == 1) {
            //是会员
            btn_course_apply.setText("会员免费看");
        }
        LqfUtils.reflex(this, tbCourse);
        // Starts the details request, whose reply builds the tabs.
        getCourseDeac();
    }

    /**
     * Shows the player with the right controller and thumbnail; playback starts only when isPlay
     * is true, so the details reply shows just a thumbnail while a catalogue pick plays.
     */
    private void setImageThumb(final String url, String thumb, int courseType,boolean isPay, boolean isPlay) {
        videoplayer.setVisibility(View.VISIBLE);
        setVideoOrAudioControll(thumb,courseType);

        if (isPlay){
            setIsPlay(isPay,url,courseType,thumb);
        }

    }


    private void setIsPlay(boolean isPay,String url,int courseType,String thumb){
        setVideoOrAudioControll(thumb,courseType);
        // Paid content: the earlier playback is released before the new url is set, and a fresh
        // ExoMediaPlayer is set before each start.
        if (isPay) {
            videoplayer.release();
            videoplayer.setUrl(url);
            // courseType 0 is audio: the text button listener is attached and the audio controller
            // state is set to 3 after a one-second delay.
            if (courseType == 0) {
                audioController.setOnShowTextContentClickListener(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        audioController.setPlayState(3);
                    }
                },1000);
            }
            videoplayer.setCustomMediaPlayer(new ExoMediaPlayer(this));
            videoplayer.start();
        } else {
            // Unpaid content: playback is cleared with an empty url and a toast says to sign up
            // when price is "0", or to buy otherwise.
            videoplayer.release();
            videoplayer.setUrl("");
            toastMsg("0".equals(price) ? "报名后可学习全部" : "购买后可学习全部");
        }
    }


    /**
     * courseType 0 takes the audio controller with the course title; any other value takes the
     * video controller.
     */
    private void setVideoOrAudioControll(String thumb,int courseType){
        if (courseType == 0) {
            GlideUtils.loadImage(this, thumb, audioController.getThumb());
            audioController.setTitle(title);
            videoplayer.setVideoController(audioController);
        } else {
            GlideUtils.loadImage(this, thumb, videoController.getThumb());
            videoplayer.setVideoController(videoController);
        }
    }

    public interface OnPayOverPlayListener {
        void play();
    }

    /**
     * Static, so the listener outlives any one activity; the play-over icon calls it only when one
     * has been set.
     */
    public static OnPayOverPlayListener onPayOverPlayListener;

    public static void setOnPayOverPlayListener(OnPayOverPlayListener onPayOverPlayListener1) {
        onPayOverPlayListener = onPayOverPlayListener1;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that isFastClick reports are dropped after the base handling.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_course_details_back:
                finish();
                break;
            case R.id.btn_course_apply:
                // Without a token the apply button does nothing.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    return;
                }
                // With no cached user or gold, only the user info is fetched, and the user must
                // tap again. Otherwise gold and price are compared as floats with 0 for unparsable
                // text: gold "50", price "29.9" opens courseBuy; gold "10" opens the top-up
                // prompt.
                if (App.getInstance().getDataBasic().getUserInfo() == null || App.getInstance().getDataBasic().getUserInfo().gold == null) {
                    getUserInfo();
                } else if (Utils.convertToFloat(App.getInstance().getDataBasic().getUserInfo().gold, 0) >= Utils.convertToFloat(price, 0)) {
                    courseBuy();
                } else {
                    showPrice();
                }
                break;
            case R.id.iv_on_over_pay_play:
                if (onPayOverPlayListener != null) {
                    onPayOverPlayListener.play();
                }
                break;
        }
    }

    @Override
    public void OnClickListener(View v) {
        // Opens the text dialog only when the picked item carried text.
        if (!TextUtils.isEmpty(mp3_content)){
            voiceDialog(mp3_content,title);
        }
    }

    //触发音乐字幕
    private void voiceDialog(String mp3_content,String title){
        new CourseVoiceContentDialog(this,mp3_content,title).showDialog();
    }

    //弹出充值dialog
    private void showPrice() {
        // The left button just closes the prompt; the right one opens MyAccountActivity.
        new PromptThemeDialog(this, "余额不足去充值？", new PromptThemeDialog.PromptClickSureListener() {

            @Override
            public void onLiftClick() {

            }
            @Override
            public void onRightClick() {
                startActivity(new Intent(CourseDetailsActivity.this, MyAccountActivity.class));
            }
        }).show();
    }


    private void getCourseDeac() {
        showLoading();
        Map<String, Object> courseDetailsMap = new HashMap<>();
        courseDetailsMap.put("id", openCourseId);

        // Guests send only the course id; with a token the user id and token are added so the
        // reply reflects this user's purchase state.
        if (!TextUtils.isEmpty(App.getInstance().getToken())){
            courseDetailsMap.put("user_id",App.getInstance().getDataBasic().getUserInfo().id);
            courseDetailsMap.put("access_token",App.getInstance().getToken());
        }

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getCourseDetails(CreateRequestBodyUtil.createRequestBody(courseDetailsMap)), this, TAG1);
    }


    //下订单
    private void createOrder() {
        Map<String, Object> orderMap = new HashMap<>();
        orderMap.put("access_token", App.getInstance().getToken());
        // Order type 1 with the course as goods; the TAG2 reply carries the order number used by
        // buyingCourses.
        orderMap.put("type", 1);
        orderMap.put("goods_id", openCourseId);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().createOrder(CreateRequestBodyUtil.createRequestBody(orderMap)), this, TAG2);
    }


    //购买课程
    private void buyingCourses(String order_no) {
        Map<String, Object> buyingMap = new HashMap<>();
        buyingMap.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        buyingMap.put("order_no", order_no);
        buyingMap.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().buyingCourses(CreateRequestBodyUtil.createRequestBody(buyingMap)), this, TAG3);
    }


    //用户个人信息
    private void getUserInfo() {
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        userInfoMap.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().personalData(CreateRequestBodyUtil.createRequestBody(userInfoMap)), this, TAG4);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int flag) {
        // Loading is dismissed for every reply, and failed replies are then ignored; code 1 marks
        // success in each case.
        dismissLoading();
        if (!isSuccess) return;
        switch (flag) {
            case TAG1: //详情
                BaseModel<OpenCourseEntity> baseModel = (BaseModel<OpenCourseEntity>) response;
                if (baseModel.code == 1) {
                    title = baseModel.data.title;
                    thumb = baseModel.data.thumb;
                    price = baseModel.data.price;

                    // purchaseAmountState 1 (bought) shows the play-over icon and hides the apply
                    // button; any other value does the reverse.
                    if (baseModel.data.purchaseAmountState == 1) {
                        iv_on_over_pay_play.setVisibility(View.VISIBLE);
                        btn_course_apply.setVisibility(View.GONE);
                    } else {
                        iv_on_over_pay_play.setVisibility(View.GONE);
                        btn_course_apply.setVisibility(View.VISIBLE);
                    }


                    // Empty url, type 1 and isPlay false only puts the course thumbnail on the
                    // video controller without playing.
                    setImageThumb("", baseModel.data.thumb, 1,baseModel.data.purchaseAmountState == 1,false);

                    addPager(baseModel.data);
                    // The course entity is also posted on EventBus for any subscribers.
                    EventBus.getDefault().post(baseModel.data);
                }
                break;
            case TAG2: //下订单
                BaseModel<CreateOrderInfo> orderInfoBaseModel = (BaseModel<CreateOrderInfo>) response;
                if (orderInfoBaseModel.code == 1) {
                    buyingCourses(orderInfoBaseModel.data.order_no);
                }
                break;
            case TAG3: //购买课程
                BaseModel baseModel1 = (BaseModel) response;
                if (baseModel1.code == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // setOthers re-requests details so the purchase state updates, and getUserInfo
                    // refreshes the cached balance.
                    setOthers();
                    getUserInfo();

                    iv_on_over_pay_play.setVisibility(View.VISIBLE);
                    toastMsg("0".equals(price) ? "报名成功" : "购买成功", 1);
                } else {
                    iv_on_over_pay_play.setVisibility(View.GONE);
                    // On a failed purchase the play-over icon is hidden.
                    toastMsg(0);
                }
                break;
            case TAG4: //用户个人信息
                BaseModel<UserInfo> userInfoBaseModel = (BaseModel<UserInfo>) response;
                if (userInfoBaseModel.code == 1) {
                    // The fetched user replaces the cached one that the apply button's balance
                    // check reads.
                    App.getInstance().getDataBasic().setUserInfo(userInfoBaseModel.data);
                }
                break;
        }
    }


    private void addPager(OpenCourseEntity openCourseEntity) {
        // Both lists are cleared first so a repeated details reply, such as after a purchase,
        // replaces the tabs instead of adding duplicates; titles are added in the same order as
        // their fragments.
        viewList.clear();
        titleList.clear();
        titleList.add("详情");
        titleList.add("目录");
        titleList.add("评价");
        /**详情*/
        CourseDescFragment courseDescFragment = new CourseDescFragment();
        Bundle data = new Bundle();
        // Every fragment receives the same entity under the key "openCourseEntity".
        data.putParcelable("openCourseEntity", openCourseEntity);
        courseDescFragment.setArguments(data);
        viewList.add(courseDescFragment);

        /**目录*/
        CourseCatalogueFragment courseCatalogueFragment = new CourseCatalogueFragment();
        Bundle data1 = new Bundle();
        data1.putParcelable("openCourseEntity", openCourseEntity);
        courseCatalogueFragment.setArguments(data1);
        viewList.add(courseCatalogueFragment);

        CourseCommentFragment courseCommentFragment = new CourseCommentFragment();
        Bundle data2 = new Bundle();
        data2.putParcelable("openCourseEntity", openCourseEntity);
        courseCommentFragment.setArguments(data2);
        viewList.add(courseCommentFragment);

        // Tells the pager that the shared lists changed.
        adapter.notifyDataSetChanged();
    }


    /**
     * A picked catalogue item hides the play-over icon and plays its url with the course
     * thumbnail, using the item's isPlay as the paid flag.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void playVideo(CataItem cataItem) {
        if (cataItem != null) {
            iv_on_over_pay_play.setVisibility(View.GONE);
            mp3_content = cataItem.mp3_content;
            setImageThumb(cataItem.url, thumb, cataItem.courseType,cataItem.isPlay,true);
        }
    }


    /**
     * After a login change the button text, course details and user info are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userLogin(UserInfoChangeEvent event) {
        if (event != null) {
            setOthers();
            getUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        if (videoplayer != null) {
            // The player handles back first; the activity only goes back when the player returns
            // false.
            if (!videoplayer.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The player pauses and resumes with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            videoplayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, dismisses the payment dialog and leaves EventBus so no events reach
        // a destroyed activity.
        super.onDestroy();
        if (videoplayer != null) {
            videoplayer.release();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoplayer != null) {
            videoplayer.resume();
        }
    }

    /**
     * 购买课程 对话框
     */
    public void courseBuy() {
        // The dialog is stored in the field so it can be dismissed later; confirming starts
        // createOrder.
        dialog = new PayBalanceDialog(this, title, price);
        dialog.showDialog();
        dialog.setListener(new PayBalanceDialog.payConfirmListener() {

            @Override
            public void payConfirm() {
                createOrder();
            }
        });
    }


}
