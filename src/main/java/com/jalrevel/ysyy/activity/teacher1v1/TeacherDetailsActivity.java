/*
 * Shows one teacher's profile, keyed by the int teacher_id from the launching intent, and drives
 * following, the media tabs and paid video calls from it. initView sets the layout and creates
 * empty adapters, setListener attaches them to the bound lists, and setOthers requests the
 * details. Each request goes through RtRxOkHttp with this activity as the callback and a TAG
 * value, and httpResponse switches on that tag to fill views. The loaded details, the follow flag
 * and isCollect are shared between handlers. A call is a chain: the button checks the token,
 * checkBalance replies on TAG7, which runs callLive or shows the shortage dialog, and a TAG8
 * success opens CallTeacherLiveActivity.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.activity.book.VideoPlayActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.MyAccountActivity;
import com.jalrevel.ysyy.adapter.MatchMomentGroupingAdapter;
import com.jalrevel.ysyy.adapter.Teacher1v1HonorAdapter;
import com.jalrevel.ysyy.adapter.TeacherEvaluateAdapter;
import com.jalrevel.ysyy.adapter.TeacherVideoOrPhotoAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.LiveBalanceShortageDialog;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.entity.TeacherDetailsEntity;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.live.RTCAuthInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherDetailsActivity extends BaseActivity {

    /**
     * These fields are assigned by TeacherDetailsActivity$$ViewBinder in the same package, so they
     * must stay non-private and their types must match the layout's views.
     */
    @BindView(R.id.im_teacher_head)
    RoundImageView imTeacherHead;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.tv_teacher_id)
    TextView tvTeacherId;
    @BindView(R.id.tv_teacher_price)
    TextView tvTeacherPrice;
    @BindView(R.id.tv_teacher_fans_num)
    TextView tvTeacherFansNum;
    @BindView(R.id.tv_minute_price)
    TextView tvMinutePrice;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_teacher_authentication)
    TextView tvTeacherAuthentication;
    @BindView(R.id.tv_teacher_huoli)
    TextView tvTeacherHuoli;
    @BindView(R.id.tv_teacher_address)
    TextView tvTeacherAddress;
    @BindView(R.id.tv_teacher_information)
    TextView tvTeacherInformation;
    @BindView(R.id.tv_teacher_video)
    TextView tvTeacherVideo;
    @BindView(R.id.tv_teacher_photo)
    TextView tvTeacherPhoto;
    @BindView(R.id.rev_label_teacher)
    RecyclerView revLabelTeacher;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.tv_works_content)
    TextView tvWorksContent;
    @BindView(R.id.rev_teacher_honor)
    RecyclerView revTeacherHonor;
    @BindView(R.id.rev_teacher_experience)
    RecyclerView revTeacherExperience;
    @BindView(R.id.rev_teacher_evaluate)
    RecyclerView revTeacherEvaluate;
    @BindView(R.id.rev_teacher_video)
    RecyclerView revTeacherVideo;
    @BindView(R.id.rev_teacher_photo)
    RecyclerView revTeacherPhoto;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.lly_teacher_information)
    LinearLayout llyTeacherInformation;
    /**
     * Hidden in setListener when the user's teacher_status is 1.
     */
    @BindView(R.id.rel_call_div)
    RelativeLayout relCallDiv;
    /**
     * Enabled only when the loaded details have statusType 1.
     */
    @BindView(R.id.btn_live_video)
    Button btn_live_video;







    /**
     * Read from the intent extra "teacher_id". It is -1 when the extra is missing and is then sent
     * unchanged in every request.
     */
    private int teacher_id;
    private Context context;
    private Teacher1v1HonorAdapter honorAdapter;        //荣誉adapter
    private Teacher1v1HonorAdapter experienceAdapter;   //经历adapter
    private TeacherEvaluateAdapter teacherEvaluateAdapter;  //试听评价adapter
    /**
     * Backing list for the label adapter. It is rebuilt from the comma-separated teacher_label on
     * each details reply, and the same list instance is handed to the adapter.
     */
    private List<TeacherCourseInfo> teacherLabelList;   //标签
    private MatchMomentGroupingAdapter teacherLabelAdapter; //标签adapter
    private TeacherVideoOrPhotoAdapter teacherVideoAdapter;  //视频adapter
    private TeacherVideoOrPhotoAdapter teacherPhotoAdapter;   //照片adapter



    /**
     * Request tags. Each request passes one of these to createRtRx and httpResponse chooses its
     * branch by it, so a new request needs a distinct value and a matching case.
     */
    private final int TAG1 = 1; //初始化老师详情
    private final int TAG2 = 2; //关注老师
    private final int TAG4 = 4; //直播创建频道（获取rtc鉴权信息）
    private final int TAG5 = 5; //获取老师作品展示视频
    private final int TAG6 = 6; //获取老师作品展示图片
    private final int TAG7 = 7; //直播  查询余额是否充足
    private final int TAG8 = 8; //创建直播server

    /**
     * Null until the first code-1 TAG1 reply with at least one item; the live-button check and
     * TAG8 both test it for null.
     */
    private TeacherDetailsEntity teacherDetailsEntity;
    /**
     * 1 when the user follows this teacher, otherwise 0. It is set from the details and flipped
     * locally on each successful follow reply, without a reload.
     */
    private int follow;
    /**
     * Set as soon as the follow button is pressed, even before login or a reply. Every back path
     * reads it and returns RESULT_OK when it is set.
     */
    private boolean isCollect = false;
    /**
     * Created lazily on the first shortage, reused afterwards and dismissed in onDestroy.
     */
    private LiveBalanceShortageDialog liveBalanceShortageDialog;    //余额不足dialog

    @Override
    public void initView() {
        // The layout is set here because every bound view field used later comes from it.
        setContentView(R.layout.activity_teacher_details);
        teacher_id = getIntent().getIntExtra("teacher_id", -1);
        context = this;
        // Adapters start with null data and are filled later by setNewData in httpResponse. Honor
        // and experience use the same adapter class and item layout.
        honorAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
        experienceAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
        teacherEvaluateAdapter = new TeacherEvaluateAdapter(null);
        teacherLabelList = new ArrayList<>();
        teacherLabelAdapter = new MatchMomentGroupingAdapter(true, null);
        teacherVideoAdapter = new TeacherVideoOrPhotoAdapter(true, null);
        teacherPhotoAdapter = new TeacherVideoOrPhotoAdapter(false, null);
    }

    @Override
    public void setListener() {
        // Hides the call panel only when the logged-in user's teacher_status is 1; with no user
        // info it stays visible.
        if (App.getInstance().getDataBasic().getUserInfo() != null) {
            if (App.getInstance().getDataBasic().getUserInfo().teacher_status == 1) {
                relCallDiv.setVisibility(View.GONE);
            } else {
                relCallDiv.setVisibility(View.VISIBLE);
            }
        } else {
            relCallDiv.setVisibility(View.VISIBLE);
        }
        // Each helper gives its list a layout manager that refuses vertical scrolling and turns
        // nested scrolling off, so the list never scrolls on its own.
        setRevTeacherHonorAdapter();
        setRevTeacherExperienceAdapter();
        setTeacherLabel();
        setTeacherVideo();
        setTeacherPhoto();
        setStudentEvaluate();

        // Same exit logic as onBackPressed: RESULT_OK only when a follow was attempted.
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                if (isCollect) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        // Only the details load starts here; videos and photos are fetched when their tabs are
        // clicked.
        getTeacherInfor();
    }


    /*****************************
     * 网络请求
     *****************************/

    /**
     * 获取老师详情
     */
    private void getTeacherInfor() {
        // Shows the loading view, which httpResponse dismisses on any reply. Logged-in requests
        // also send access_token and user_id; anonymous ones send only teacher_id.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
            map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        }
        map.put("teacher_id", teacher_id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().teacherDetails(CreateRequestBodyUtil.createRequestBody(map)),
                this, TAG1);
    }

    /**
     * 关注老师
     */
    private void teacherCollect() {
        // Set before the login check, so even a redirect to login makes the page return RESULT_OK
        // on exit. When not logged in, LoginActivity opens, nothing is sent and follow is
        // unchanged.
        isCollect = true;
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("teacher_id", teacher_id);
            map.put("access_token", App.getInstance().getToken());
            // The same request is sent whether follow is 0 or 1; on success the TAG2 branch flips
            // follow.
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().follow(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
        }
    }

    /**
     * 直播创建频道，获取rtc鉴权信息
     */
    private void doCreateChannel() {
        // Uses a separate base URL and two fixed strings. The reply arrives on TAG4 as an
        // RTCAuthInfo, not a BaseModel.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService("http://rtc.example/")
                .getRTCAuthInfo("13800000001", "13800000002"), this, TAG4);
    }

    /**
     * 获取老师视频
     */
    private void getTeacherVideo() {
        // Sends only teacher_id and shows no loading view; the reply arrives on TAG5.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTeacherVideo(CreateRequestBodyUtil.createRequestBody(map)),
                this, TAG5);
    }

    /**
     * 获取老师照片
     */
    private void getTeacherPhoto() {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getTeacherPicture(CreateRequestBodyUtil.createRequestBody(map)),
                this, TAG6);
    }

    /**
     * 直播   查询余额是否充足
     */
    private void checkBalance() {
        // Sends the token without checking it, because onViewClicked calls this only after
        // confirming the token is non-empty. The reply arrives on TAG7.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().checkBalance(CreateRequestBodyUtil.createRequestBody(map)),
                this, TAG7);
    }

    /**
     * 创建直播Server
     */
    private void callLive() {
        // Reached only from a code-1 TAG7 reply. The TAG8 reply carries the conversation id as a
        // String in data.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        map.put("access_token", App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().callLive(CreateRequestBodyUtil.createRequestBody(map)),
                this, TAG8);
    }

    @Override
    public void httpResponse(Object object, boolean flog, int tag) {
        // Loading is dismissed for every reply before dispatch. A reply with flog false does
        // nothing else, so a failed request leaves the views as they were.
        dismissLoading();
        if (flog) {
            switch (tag) {
                case TAG1:
                    // data is treated as a List whose first item is a TeacherDetailsEntity. An
                    // empty list leaves every view and teacherDetailsEntity unchanged.
                    BaseModel model = (BaseModel) object;
                    if (model.code == 1) {
                        if (((List) model.data).size() > 0) {
                            teacherDetailsEntity = (TeacherDetailsEntity) ((List) model.data).get(0);
                            tvTeacherId.setText("ID：" + teacherDetailsEntity.id);
                            tvTeacherPrice.setText("门票：" + teacherDetailsEntity.ticket_price + "元");
                            tvTeacherFansNum.setText("粉丝数：" + teacherDetailsEntity.fansNum);
                            tvMinutePrice.setText("视频：" + teacherDetailsEntity.minute_price + "元/分钟");
                            tvTeacherHuoli.setText(teacherDetailsEntity.heat);
                            tvTeacherAddress.setText(teacherDetailsEntity.address);
                            tvTeacherInfo.setText(teacherDetailsEntity.content);
                            teacherName.setText(teacherDetailsEntity.name);
                            App.setImage(context, teacherDetailsEntity.avatar, imTeacherHead);
                            tvWorksContent.setText(teacherDetailsEntity.works);
                            // Stores the server's boolean as 1 or 0 so TAG2 can toggle it.
                            follow = teacherDetailsEntity.follow ? 1 : 0;
                            setFollowStart();
                            experienceAdapter.setNewData(teacherDetailsEntity.experience);
                            honorAdapter.setNewData(teacherDetailsEntity.honor);
                            // teacher_label is split on commas; for example "A,B" becomes two
                            // items with ids 0 and 1, and "A" with no comma becomes one item with
                            // id 0. Every item is marked selected. A null or empty label skips the
                            // whole block, keeping the previous labels.
                            if (!TextUtils.isEmpty(teacherDetailsEntity.teacher_label)) {
                                // Cleared so a reload replaces the old labels instead of appending
                                // to them.
                                teacherLabelList.clear();
                                if (teacherDetailsEntity.teacher_label.contains(",")) {
                                    String[] strings = teacherDetailsEntity.teacher_label.split(",");
                                    if (strings.length > 0) {
                                        for (int i = 0; i < strings.length; i++) {
                                            TeacherCourseInfo teacherCourseInfo = new TeacherCourseInfo(i, strings[i]);
                                            teacherCourseInfo.isSelect = true;
                                            teacherLabelList.add(teacherCourseInfo);
                                        }
                                    }
                                } else {
                                    TeacherCourseInfo teacherCourseInfo = new TeacherCourseInfo(0, teacherDetailsEntity.teacher_label);
                                    teacherCourseInfo.isSelect = true;
                                    teacherLabelList.add(teacherCourseInfo);
                                }
                                teacherLabelAdapter.setNewData(teacherLabelList);

                                // Evaluations are replaced only when comm has items, so an empty
                                // comm keeps whatever the adapter already showed.
                                if (!teacherDetailsEntity.comm.isEmpty()){
                                    teacherEvaluateAdapter.setNewData(teacherDetailsEntity.comm);
                                }
                            }
                            // A status of 1 shows the authenticated text; any other value shows
                            // the unauthenticated text.
                            tvTeacherAuthentication.setText(teacherDetailsEntity.status == 1 ? "已认证" : "未认证");
                        }
                        // Runs on every code-1 reply, even one with an empty list, using the last
                        // loaded details; with none loaded the call button is disabled.
                        if (teacherDetailsEntity != null && teacherDetailsEntity.statusType == 1) {
                            btn_live_video.setEnabled(true);
                        } else {
                            btn_live_video.setEnabled(false);
                        }
                    }
                    break;
                case TAG2:
                    BaseModel baseModel = (BaseModel) object;
                    // On success follow flips between 0 and 1 and the button is redrawn; for
                    // example, 0 becomes 1 and the text becomes "已关注". The server's msg is shown
                    // on success and on failure.
                    if (baseModel.code == 1) {
                        if (follow == 1) {
                            follow = 0;
                        } else {
                            follow = 1;
                        }
                        setFollowStart();
                        toastMsg(baseModel.msg, 1);
                    } else {
                        toastMsg(baseModel.msg, 0);
                    }
                    break;
                case TAG4:
                    RTCAuthInfo rtcAuthInfo = (RTCAuthInfo) object;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("ysyyrtcsample://chat"));
                    Bundle bundle = new Bundle();
                    bundle.putString("username", "13800000001");
                    bundle.putString("channel", "13800000002");
                    bundle.putSerializable("rtcAuthInfo", rtcAuthInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case TAG5:
                    BaseModel videoModel = (BaseModel) object;
                    if (videoModel.code == 1) {
                        // An empty list or a code other than 1 shows the shared empty panel with
                        // the no-video text and hides the video grid; a non-empty list does the
                        // reverse. TAG6 uses the same panel and text view for photos, so whichever
                        // reply arrives last sets the text.
                        if (((List) videoModel.data).isEmpty()) {
                            tvEmptyContent.setText("老师很神秘 还没上传视频哦");
                            llyEmpty.setVisibility(View.VISIBLE);
                            revTeacherVideo.setVisibility(View.GONE);
                        } else {
                            llyEmpty.setVisibility(View.GONE);
                            revTeacherVideo.setVisibility(View.VISIBLE);
                            teacherVideoAdapter.setNewData((List<TeacherListInfoEntity>) videoModel.data);
                        }
                    } else {
                        tvEmptyContent.setText("老师很神秘 还没上传视频哦");
                        llyEmpty.setVisibility(View.VISIBLE);
                        revTeacherVideo.setVisibility(View.GONE);
                    }
                    break;
                case TAG6:
                    BaseModel videoModel1 = (BaseModel) object;
                    if (videoModel1.code == 1) {
                        if (((List) videoModel1.data).isEmpty()) {
                            tvEmptyContent.setText("老师很神秘 还没上传照片哦");
                            llyEmpty.setVisibility(View.VISIBLE);
                            revTeacherPhoto.setVisibility(View.GONE);
                        } else {
                            llyEmpty.setVisibility(View.GONE);
                            revTeacherPhoto.setVisibility(View.VISIBLE);
                            teacherPhotoAdapter.setNewData((List<TeacherListInfoEntity>) videoModel1.data);
                        }
                    } else {
                        tvEmptyContent.setText("老师很神秘 还没上传照片哦");
                        llyEmpty.setVisibility(View.VISIBLE);
                        revTeacherPhoto.setVisibility(View.GONE);
                    }
                    break;
                case TAG7:
                    BaseModel balanceModel = (BaseModel) object;
                    // Code 1 means the balance is enough and chains straight to callLive; any
                    // other code opens the shortage dialog.
                    if (balanceModel.code == 1) {
                        callLive();
                    } else {
                        showBalanceShortageDialog();
                    }
                    break;
                case TAG8:
                    BaseModel serverModel = (BaseModel) object;
                    if (serverModel.code == 1) {
                        // Extras are added only when details are loaded; otherwise
                        // CallTeacherLiveActivity starts with no teacher data. conversation_id is
                        // cast directly from data to String.
                        Intent videoIntent = new Intent(this, CallTeacherLiveActivity.class);
                        if (teacherDetailsEntity != null) {
                            videoIntent.putExtra("teacherName", teacherDetailsEntity.name);
                            videoIntent.putExtra("teacherAvatar", teacherDetailsEntity.avatar);
                            videoIntent.putExtra("teacherMobile", teacherDetailsEntity.mobile);
                            videoIntent.putExtra("teacherId", teacher_id);
                            videoIntent.putExtra("conversation_id", (String) serverModel.data);
                        }
                        startActivity(videoIntent);
                    } else {
                        toastMsg(serverModel.msg);
                    }
                    break;
            }
        }
    }

    /**
     * 查看大图
     */
    public void openImages(String wordUrl, View view) {
        // Opens BigImgActivity on the image URL. From Lollipop on it uses a shared-element
        // transition that pairs the tapped view with the name "IMG_TRANSITION", which only
        // animates if the target view uses the same name. Older versions start normally and fade
        // instead.
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        intent.putExtra("image", wordUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    new Pair<View, String>(view, "IMG_TRANSITION")).toBundle());
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /*****************************
     * Adapter
     *****************************/

    /**
     * 老师的标签
     */
    private void setTeacherLabel() {
        // Four labels per row. canScrollVertically returns false and nested scrolling is off, so
        // the grid never scrolls by itself.
        revLabelTeacher.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        revLabelTeacher.setNestedScrollingEnabled(false);
        revLabelTeacher.setAdapter(teacherLabelAdapter);
    }

    /**
     * 学员试听评价
     */
    private void setStudentEvaluate() {
        // Same non-scrolling setup as the label grid, with one evaluation per row.
        revTeacherEvaluate.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        revTeacherEvaluate.setNestedScrollingEnabled(false);
        revTeacherEvaluate.setAdapter(teacherEvaluateAdapter);
    }

    /**
     * 老师视频
     */
    private void setTeacherVideo() {
        // Two videos per row, set up without scrolling like the other lists.
        revTeacherVideo.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        revTeacherVideo.setNestedScrollingEnabled(false);
        revTeacherVideo.setAdapter(teacherVideoAdapter);

        // A child click plays that item, passing its url as both the url and the urlThumb extras.
        // BaseQuickAdapter fires child clicks only for child views the adapter registers.
        teacherVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherListInfoEntity entity = (TeacherListInfoEntity) adapter.getItem(position);
                startActivity(new Intent(TeacherDetailsActivity.this, VideoPlayActivity.class)
                        .putExtra("url", entity.url).putExtra("urlThumb", entity.url));
            }
        });
    }

    /**
     * 老师照片
     */
    private void setTeacherPhoto() {
        revTeacherPhoto.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        revTeacherPhoto.setNestedScrollingEnabled(false);
        revTeacherPhoto.setAdapter(teacherPhotoAdapter);

        teacherPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Previews only the tapped photo: a one-item LocalMedia list opened at index 0
                // with PictureSelector's external preview, so the other photos in the grid are not
                // paged through.
                TeacherListInfoEntity entity = (TeacherListInfoEntity) adapter.getItem(position);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(entity.url);
                List<LocalMedia> localMediaList = new ArrayList<>();
                localMediaList.add(localMedia);
                PictureSelector.create(TeacherDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, "/DCIM/Camera/", localMediaList, true);
            }
        });
    }

    /**
     * 老师荣誉
     */
    private void setRevTeacherHonorAdapter() {
        // Vertical list that never scrolls by itself; setRevTeacherExperienceAdapter sets up the
        // experience list the same way with its own adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherHonor.setLayoutManager(linearLayoutManager);
        revTeacherHonor.setNestedScrollingEnabled(false);
        revTeacherHonor.setAdapter(honorAdapter);
    }

    /**
     * 老师经历
     */
    private void setRevTeacherExperienceAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherExperience.setLayoutManager(linearLayoutManager);
        revTeacherExperience.setNestedScrollingEnabled(false);
        revTeacherExperience.setAdapter(experienceAdapter);
    }

    /**
     * 设置关注
     */
    private void setFollowStart() {
        // Redraws the follow button from follow, with text "已关注" for 1 and "关注" otherwise. It must
        // be called after every change to follow.
        btnFollow.setBackground(getResources().getDrawable(follow == 1 ? R.drawable.shape_round_main_change_yellow5
                : R.drawable.shape_round_main_change_yellow5));
        btnFollow.setText(follow == 1 ? "已关注" : "关注");
    }

    /*****************************
     * 监听
     *****************************/
    @OnClick({R.id.btn_follow, R.id.tv_teacher_information, R.id.tv_teacher_video, R.id.tv_teacher_photo,
            R.id.lly_back, R.id.btn_live_video, R.id.tv_live_order})
    public void onViewClicked(View view) {
        // isFastClick gates every click here, on top of the binder's debouncing.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Same exit logic as onBackPressed and the top bar.
            case R.id.lly_back:    //返回
                if (isCollect) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_follow:   //关注收藏
                teacherCollect();
                break;
            // The three tab texts share one highlight: the chosen tab takes color_f59851 and the
            // others black_333333, and only its content is shown. This tab also hides llyEmpty,
            // since that panel is used only by the media tabs.
            case R.id.tv_teacher_information:   //老师信息
                tvTeacherInformation.setTextColor(getResources().getColor(R.color.color_f59851));
                tvTeacherVideo.setTextColor(getResources().getColor(R.color.black_333333));
                tvTeacherPhoto.setTextColor(getResources().getColor(R.color.black_333333));
                llyTeacherInformation.setVisibility(View.VISIBLE);
                revTeacherVideo.setVisibility(View.GONE);
                revTeacherPhoto.setVisibility(View.GONE);
                llyEmpty.setVisibility(View.GONE);
                break;
            // Fetches videos from the server on every click. The grid is shown immediately, and
            // the reply may replace it with the empty panel.
            case R.id.tv_teacher_video: //老师视频
                tvTeacherInformation.setTextColor(getResources().getColor(R.color.black_333333));
                tvTeacherVideo.setTextColor(getResources().getColor(R.color.color_f59851));
                tvTeacherPhoto.setTextColor(getResources().getColor(R.color.black_333333));
                llyTeacherInformation.setVisibility(View.GONE);
                revTeacherVideo.setVisibility(View.VISIBLE);
                revTeacherPhoto.setVisibility(View.GONE);

                getTeacherVideo();
                break;
            case R.id.tv_teacher_photo: //老师照片
                tvTeacherInformation.setTextColor(getResources().getColor(R.color.black_333333));
                tvTeacherVideo.setTextColor(getResources().getColor(R.color.black_333333));
                tvTeacherPhoto.setTextColor(getResources().getColor(R.color.color_f59851));
                llyTeacherInformation.setVisibility(View.GONE);
                revTeacherVideo.setVisibility(View.GONE);
                revTeacherPhoto.setVisibility(View.VISIBLE);

                getTeacherPhoto();
                break;
            // Logged-in users start the balance check; everyone else goes to login and no request
            // is sent.
            case R.id.btn_live_video:   //视频连线
                if (!TextUtils.isEmpty(App.getInstance().getToken())) {
                    checkBalance();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_live_order:    //连线订单
                // Only shows a short toast; no order page opens.
                MyToast.showShort(context, "敬请期待");
                break;
        }
    }

    /**
     * 余额不足
     */
    private void showBalanceShortageDialog() {
        // The dialog and its listener are created once, and later shortages show the same instance
        // again. Its right button opens MyAccountActivity and closes the dialog.
        if (liveBalanceShortageDialog == null) {
            liveBalanceShortageDialog = new LiveBalanceShortageDialog(this, new LiveBalanceShortageDialog.OnCheckedListener() {
                @Override
                public void onRightClick() {
                    startActivity(new Intent(TeacherDetailsActivity.this, MyAccountActivity.class));
                    liveBalanceShortageDialog.dismiss();
                }
            });
            liveBalanceShortageDialog.show();
        } else {
            liveBalanceShortageDialog.show();
        }
    }

    /*****************************
     * 生命周期
     *****************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 0x1004 with RESULT_OK reloads the details; all other results
        // are ignored.
        if (requestCode == 0x1004 && resultCode == RESULT_OK) {
            getTeacherInfor();
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so a dialog still open when the activity is destroyed is not left attached to
        // it.
        if (liveBalanceShortageDialog != null) {
            liveBalanceShortageDialog.dismiss();
        }
    }

    /**
     * 重写返回事件
     */
    @Override
    public void onBackPressed() {
        // Returns RESULT_OK only when a follow was attempted, otherwise leaves the result unset.
        // It calls finish directly instead of super.onBackPressed.
        if (isCollect) {
            setResult(RESULT_OK);
        }
        finish();
    }


}
