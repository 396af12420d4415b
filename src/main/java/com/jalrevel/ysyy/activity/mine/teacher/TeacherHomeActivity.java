/*
 * Shows the signed-in teacher's profile page, with name, avatar, position, introduction, works,
 * teaching age, label and per-minute price, plus honor and experience lists and a horizontal strip
 * of images and videos. Each part can be edited in its own screen. The page data comes either from
 * a TeacherDetailsEntity passed in the Intent or from a details request whose reply arrives in
 * httpResponse under TAG1. Each editor is started with its own request code from 4200 to 4700.
 * onActivityResult copies the returned values into the same entity and re-renders, and sets
 * isUpData so that leaving the page returns RESULT_OK. A new avatar goes from the picker, to a
 * file upload, to an update request under TAG2.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.adapter.Teacher1v1AboutAdapter;
import com.jalrevel.ysyy.adapter.Teacher1v1HonorAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.AnchorProtocolDialog;
import com.jalrevel.ysyy.entity.TeacherDetailsEntity;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Description：教师主页
 */
public class TeacherHomeActivity extends BaseActivity {
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;//教学介绍
    @BindView(R.id.tv_teacher_works)
    TextView tvTeacherWorks;//代表作品
    @BindView(R.id.tv_teacher_position)
    TextView tvTeacherPosition;//老师职位
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;//老师名字
    @BindView(R.id.im_teacher_home_img)
    ImageView imTeacherHomeImg;//老师头像图片
    @BindView(R.id.rcy_teacher_video_photo)
    RecyclerView recyclerAddVideoImg;//视频
    @BindView(R.id.tv_no_teacher_video)
    TextView tvNoTeacherVideo;//视频、图片
    @BindView(R.id.tv_teacher_teaching_age)
    TextView tvTeacherTeachingAge;//教龄
    @BindView(R.id.tv_teacher_teaching_type)
    TextView tvTeacherTeachingType;//主页业务
    @BindView(R.id.tv_teaching_price)
    TextView tvTeachingPrice;//每分钟的价格
    @BindView(R.id.rcy_teacher_honor)
    RecyclerView revTeacherHonor;//荣誉
    @BindView(R.id.rcy_teacher_experience_list)
    RecyclerView revTeacherExperienceList;//经历
    /**
     * Request tags handed to createRtRx and matched in httpResponse: TAG1 marks the details
     * request and TAG2 marks the avatar update.
     */
    private final int TAG2 = 2;
    private final int TAG1 = 1;
    private SelectorDialog selectorDialog;//选择底部弹窗
    private PicSelectUtils picUtils;//拍照工具
    private ProgressUploadFile uplodeUtils;
    private Teacher1v1HonorAdapter honorAdapter;//荣誉适配器
    private Teacher1v1HonorAdapter experienceAdapter;//经历适配器
    private Teacher1v1AboutAdapter adapter;//视频、图片
    /**
     * Set after any editor returns or a successful avatar update; both exit paths read it to
     * choose RESULT_OK.
     */
    private boolean isUpData = false;//是否有数据改变
    private int teacherId;//老师id
    /**
     * Null until it arrives through the Intent or the TAG1 reply. Editors read their starting
     * values from it, and onActivityResult writes the results back into it.
     */
    private TeacherDetailsEntity teacherDetailsEntity;//老师详情
    private Context context;//上下文
    private AnchorProtocolDialog anchorProtocolDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher_home);

        context = this;

        // All three adapters start with no data; setNewData fills them once the entity is known.
        honorAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
        experienceAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
        adapter = new Teacher1v1AboutAdapter(R.layout.item_teacher_1v1_about, null);
        // When the Intent lacks this extra the entity stays null, and setOthers then requests it
        // from the server.
        teacherDetailsEntity = getIntent().getParcelableExtra("teacherDetailsEntity");

        picUtils = new PicSelectUtils(this, 16, 9);
        picUtils.setAvatar(true);
        // The id comes from the cached user info and is sent with both the details and the avatar
        // requests.
        teacherId = App.getInstance().getDataBasic().getUserInfo().teacher_id;
        uplodeUtils = new ProgressUploadFile();
        // The protocol dialog appears only until the saved flag is true; initDialog stores it when
        // the right button reports flag 3.
        if (!SPUtils.getBoolean(this,"anchor_protocol",false)){
            //判断是否已经签了协议
            initDialog();
        }
    }

    @Override
    public void setListener() {
        setRevTeacherHonorAdapter();
        setRevTeacherExperienceAdapter();
        // The top-bar back button applies the same result rule as onBackPressed.
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                /*
                 *数据有改变时返回RESULT_OK
                 */
                if (isUpData)
                    setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        /*
         * 设置标题
         */
        setTopBar("教师主页");
        // setTeacherData dereferences the entity, so without one it must wait for the TAG1 reply.
        if (teacherDetailsEntity == null)
            getTeacherInfor();
        else
            setTeacherData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_teacher_info, R.id.tv_teaching_price_edit, R.id.tv_teacher_honor, R.id.tv_teacher_material, R.id.tv_teacher_works_edit, R.id.tv_teacher_video, R.id.im_teacher_home_img})
    public void onViewClicked(View view) {
        /*
         * 防止多点点击
         */
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_teacher_info://编辑个人资料
                Intent intent1 = new Intent(context, EditTeacherBasicInfoActivity.class);
                // Without the entity the basic-info editor still opens, but with no prefilled
                // extras.
                if (teacherDetailsEntity != null){
                    /*
                     * 传递基本信息
                     */
                    intent1.putExtra("fullname",teacherDetailsEntity.name)//姓名
                            .putExtra("personal_profile",teacherDetailsEntity.content)//个人简介
                            .putExtra("position",teacherDetailsEntity.profession)//职位
                            .putExtra("works",teacherDetailsEntity.works);//代表作
                }
                // Each editor gets its own request code, and onActivityResult uses it to decide
                // which fields of the entity to refresh.
                startActivityForResult(intent1, 4200);
                break;
            case R.id.tv_teaching_price_edit://每分钟价格
                Intent intent5 = new Intent(context, TeachingMinutePriceActivity.class);
                if (teacherDetailsEntity != null)//传递每分钟价格
                    intent5.putExtra("minute_price",teacherDetailsEntity.minute_price);
                startActivityForResult(intent5, 4700);
                break;
            case R.id.tv_teacher_honor://编辑荣誉
                Intent intent3 = new Intent(context, EditTeacherHonorActivity.class);
                if (teacherDetailsEntity != null)//传递荣誉集合
                    intent3.putParcelableArrayListExtra("teacher_honor",(ArrayList<? extends Parcelable>) teacherDetailsEntity.honor);
                startActivityForResult(intent3, 4300);//荣誉
                break;
            case R.id.tv_teacher_material://编辑教学资料
                Intent intent4 = new Intent(context, EditTeacherMaterialActivity.class);
                if (teacherDetailsEntity != null)//传递教龄、主页业务
                    intent4.putExtra("teach_age",teacherDetailsEntity.teach_age)//教龄
                            .putExtra("teach_label", teacherDetailsEntity.teacher_label);//主页业务
                startActivityForResult(intent4, 4400);
                break;
            case R.id.tv_teacher_works_edit://编辑工作经历
                // The editor needs the current list, so it opens only once the details are here.
                if (teacherDetailsEntity == null)
                    break;
                Intent intent2 = new Intent(context, EditTeacherWorksActivity.class);
                intent2.putParcelableArrayListExtra("experience",(ArrayList<? extends Parcelable>) teacherDetailsEntity.experience);//传递工作经历
                startActivityForResult(intent2, 4500);
                break;
            case R.id.tv_teacher_video:
                // Like the works editor, the media editor opens only once details exist, because
                // it is given the current file list.
                if (teacherDetailsEntity == null)
                    break;
                Intent intent6 = new Intent(this, EditTeacherAddVideoImgActivity.class);
                intent6.putParcelableArrayListExtra("teacherVideo",(ArrayList<? extends Parcelable>) teacherDetailsEntity.files);//传递视频集合
                startActivityForResult(intent6, 4600);//上传视频
                break;
            case R.id.im_teacher_home_img:
                showSelectDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置荣誉适配器
     */
    private void setRevTeacherHonorAdapter() {
        // Turning off the list's own vertical scrolling keeps this list from scrolling by itself;
        // the experience list uses the same manager setup.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherHonor.setLayoutManager(manager);
        revTeacherHonor.setAdapter(honorAdapter);
    }

    /**
     * 设置工作经历的适配器
     */
    private void setRevTeacherExperienceAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherExperienceList.setLayoutManager(manager);
        revTeacherExperienceList.setAdapter(experienceAdapter);
    }

    /**
     * 显示选择拍照底部弹窗
     */
    private void showSelectDialog() {
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        // Each label is paired with the listener at the same index: the first takes a photo, the
        // second picks from the album. Each listener dismisses the dialog after starting the
        // picker.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCamera(true);
                        selectorDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }});
    }


    /**
     * @param isCamera
     * <p>
     * 打来相机相册
     */
    private void startCamera(Boolean isCamera) {
        // The callback reads object[0] as the image to show and object[1] as the file path. This
        // matches the Bitmap and FilePath types, which are requested in that order. The preview is
        // set before the upload, so it shows even if the upload then fails.
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int type, Object... object) {
                GlideUtils.loadImage(context, object[0], imTeacherHomeImg);
                //上传老师头像
                upTeacherAvatar(object[1].toString());
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picker first, so camera and album results reach its select
        // callback before the editor codes are checked.
        picUtils.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4200:
                // isUpData is set before resultCode is checked, so even returning from an editor
                // without RESULT_OK marks the page as changed.
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null && teacherDetailsEntity != null){
                        // Only the profile, position and works extras are copied back; the name
                        // shown on the page stays as it was.
                        teacherDetailsEntity.content = data.getStringExtra("personal_profile");//个人简介
                        teacherDetailsEntity.profession = data.getStringExtra("position");//职位
                        teacherDetailsEntity.works = data.getStringExtra("works");//代表作
                        setTeacherInfo();
                    }
                }
                break;
            case 4500://工作经历
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null){
                        // The returned list replaces the entity's list and becomes the adapter's
                        // data, so both refer to the same list.
                        ArrayList experience = data.getParcelableArrayListExtra("experience");
                        teacherDetailsEntity.experience = experience;
                        experienceAdapter.setNewData(experience);
                    }
                }
                break;
            case 4300://个人荣誉
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null && teacherDetailsEntity != null){
                        ArrayList teacher_honor = data.getParcelableArrayListExtra("teacher_honor");
                        teacherDetailsEntity.honor = teacher_honor;
                        honorAdapter.setNewData(teacher_honor);
                    }
                }
                break;
            case 4400://教学资料
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null && teacherDetailsEntity != null){
                        teacherDetailsEntity.teacher_label = data.getStringExtra("teach_label");
                        teacherDetailsEntity.teach_age = data.getStringExtra("teach_age");
                        setTeacherInfo();
                    }
                }
                break;
            case 4600://老师主页展示
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null){
                        // This repeats the placeholder check in setTeacherVideo: an empty returned
                        // list shows the "no video" text and hides the strip.
                        teacherDetailsEntity.files = data.getParcelableArrayListExtra("teacherVideo");
                        if (teacherDetailsEntity.files.isEmpty()) {
                            tvNoTeacherVideo.setVisibility(View.VISIBLE);
                            recyclerAddVideoImg.setVisibility(View.GONE);
                        } else {
                            tvNoTeacherVideo.setVisibility(View.GONE);
                            recyclerAddVideoImg.setVisibility(View.VISIBLE);
                            adapter.setNewData(teacherDetailsEntity.files);
                        }
                    }
                }
                break;
           case 4700://每分钟价格
                isUpData = true;
                if (resultCode == RESULT_OK) {
                    if (data != null && teacherDetailsEntity != null){
                        // A missing extra reads as 0, so the page would then show a price of 0.0元.
                        teacherDetailsEntity.minute_price = data.getFloatExtra("minute_price", 0);//每分钟价格
                        setTeacherInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param url
     * @param view
     * 点击图片放大
     */
    public void openImages(String url, View view) {
        // On Lollipop and later the tapped view is shared with the full-screen image under the
        // name IMG_TRANSITION; older versions use a plain fade instead.
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        intent.putExtra("image", url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    new Pair<>(view, "IMG_TRANSITION"));
            ActivityCompat.startActivity(this, intent, optionsCompat.toBundle());
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing any dialog that is still showing avoids a leaked-window error when the
        // activity is destroyed.
        super.onDestroy();
        if (selectorDialog != null) {
            selectorDialog.dismiss();
        }
        if (anchorProtocolDialog != null){
            anchorProtocolDialog.dismiss();
        }
    }


    /**
     * 设置老师数据
     */
    private void setTeacherData() {
        // Requires a non-null entity and a non-null files list; it is called from setOthers and
        // after a successful TAG1 reply.
        setTeacherInfo();
        honorAdapter.setNewData(teacherDetailsEntity.honor);//荣誉集合
        experienceAdapter.setNewData(teacherDetailsEntity.experience);//工作经历
        setTeacherVideo();
    }

    private void setTeacherVideo() {
        // The layout manager and the child-click listener are set again on every call, replacing
        // the earlier ones.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerAddVideoImg.setLayoutManager(manager);
        recyclerAddVideoImg.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An item of type 1 opens full screen through openImages, and type 2 plays through
                // PictureSelector; any other type ignores the tap.
                TeacherListInfoEntity item = (TeacherListInfoEntity) adapter.getItem(position);
                switch (item.type){
                    case 1://图片
                        openImages(item.url, view);
                        break;
                    case 2://视频
                        PictureSelector.create(TeacherHomeActivity.this)
                                .externalPictureVideo(item.url);
                        break;
                    default:
                        break;
                }
            }
        });

        /*
         * 判断老师有木有发布详情视频
         */
        if (teacherDetailsEntity.files.isEmpty()) {
            tvNoTeacherVideo.setVisibility(View.VISIBLE);
            recyclerAddVideoImg.setVisibility(View.GONE);
        } else {
            tvNoTeacherVideo.setVisibility(View.GONE);
            recyclerAddVideoImg.setVisibility(View.VISIBLE);
            adapter.setNewData(teacherDetailsEntity.files);
        }
    }

    /**
     * 设置老师基本信息
     */
    private void setTeacherInfo(){
        tvTeacherName.setText(teacherDetailsEntity.name);//老师名字
        GlideUtils.loadImage(context, teacherDetailsEntity.avatar, imTeacherHomeImg);//头像
        tvTeacherPosition.setText(teacherDetailsEntity.profession);//老师职位
        tvTeacherIntroduce.setText(teacherDetailsEntity.content);//教师介绍
        tvTeacherWorks.setText(teacherDetailsEntity.works);//代表作品
        tvTeacherTeachingAge.setText(teacherDetailsEntity.teach_age);//老师教龄
        tvTeacherTeachingType.setText(teacherDetailsEntity.teacher_label);//老师主页业务
        // minute_price is a float, so string concatenation yields text such as "2.0元" for a price
        // of 2.
        tvTeachingPrice.setText(teacherDetailsEntity.minute_price+"元");//老师每分钟价格
    }


    /**
     * @param path
     * 上传老师图像
     */
    private void upTeacherAvatar(String path) {
        // The loading indicator stays up until the upload fails here or httpResponse handles the
        // TAG2 reply.
        showLoading();
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The multipart form carries the token and a file part named "file"; its progress body is
        // created with null listeners.
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file", file.getName(),
                uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://app.upload-host.example/api/Upload/upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean type, String json, int flag) {
                // On success the "url" value from the reply JSON is sent on to updateAvatar; an
                // exception while parsing is only printed.
                if (type){
                    try {
                        updateAvatar(JsonPraise.optCode(json, "url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        /*
         * 数据有改变时返回RESULT_OK
         */
        if (isUpData)
            setResult(RESULT_OK);
        finish();
    }

    /**
     * @param avatarUrl
     * <p>
     * 更改老师图像
     */
    private void updateAvatar(String avatarUrl) {
        // The avatar is linked to the teacher by teacher_id and the uploaded URL, with the token
        // sent in the same body.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("teacher_id", teacherId);
        map.put("avatar", avatarUrl);

        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().updateAvatar(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    /**
     * 获取老师信息
     */
    private void getTeacherInfor() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The request needs both the user id and the teacher id from the cached user info.
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("teacher_id", teacherId);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().teacherDetails(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
    }

    /**
     * @param data
     * @param type
     * @param requestCode
     * <p>
     * 请求回调
     */
    @Override
    public void httpResponse(Object data, boolean type, int requestCode) {
        // Loading is hidden for every reply, whether the request succeeded or failed.
        dismissLoading();
        if (type) {
            switch (requestCode) {
                case TAG2://修改老师图像
                    BaseModel model = (BaseModel) data;
                    // Code 1 means success: the page is marked changed and the server message is
                    // toasted with style 1; any other code toasts it with style 0.
                    if (model.code == 1) {
                        isUpData = true;
                        toastMsg(model.msg, 1);
                    } else
                        toastMsg(model.msg, 0);
                    break;
                case TAG1://老师详情
                    BaseModel<List<TeacherDetailsEntity>> model1 = (BaseModel<List<TeacherDetailsEntity>>) data;
                    if (model1.code == 1){
                        // Only the first entry of the list is used; an empty list leaves the page
                        // unfilled and the entity null.
                        if (model1.data.size() > 0) {
                            teacherDetailsEntity = model1.data.get(0);
                            setTeacherData();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 初始化弹出框
     */
    private void initDialog() {
        // The dialog is built once and shown again on later calls; its type 3 is what onRightClick
        // checks before saving agreement.
        if (anchorProtocolDialog == null) {
            anchorProtocolDialog = new AnchorProtocolDialog(this,3, "优声优语平台主播协议", "在您成为优声优语平台主播的过程中，您需要完成我们的验证流程和信息填充，在您授课过程中平台收取10元门票，提成30%", new AnchorProtocolDialog.OnCheckedListener() {
                @Override
                public void onRightClick(int flag) {
                    if (flag == 3){
                        // Only after this flag is saved does initView stop showing the dialog on
                        // later visits.
                        SPUtils.saveBoolean(TeacherHomeActivity.this,"anchor_protocol",true);
                    }
                    anchorProtocolDialog.dismiss();
                }

                @Override
                public void onLiftClick() {
                    // Declining the protocol closes the page, so the teacher cannot use it without
                    // agreeing.
                    TeacherHomeActivity.this.finish();
                    anchorProtocolDialog.dismiss();
                }
            });
            anchorProtocolDialog.show();
        }else {
            anchorProtocolDialog.show();
        }
    }
}
