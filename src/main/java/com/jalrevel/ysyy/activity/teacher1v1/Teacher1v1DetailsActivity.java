/*
 * Shows one teacher's details, loaded from the server by the teacher_id extra, and lets the viewer
 * collect or uncollect that teacher or open the editing screen. initView reads the extras and
 * builds three list adapters; setListener attaches them to their RecyclerViews and wires the
 * clicks; setOthers starts the details request. Every network result comes back through
 * httpResponse, where the request tag TAG1, TAG2 or TAG3 chooses how the result updates the views
 * and collectionState. In preview mode, taps on the three action views do nothing. If the viewer
 * tapped the collect icon, leaving the screen reports RESULT_OK to the caller.
 */
package com.jalrevel.ysyy.activity.teacher1v1;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.activity.book.VideoPlayActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.teacher.TeacherHomeActivity;
import com.jalrevel.ysyy.adapter.Teacher1v1AboutAdapter;
import com.jalrevel.ysyy.adapter.Teacher1v1HonorAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TeacherDetailsEntity;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名师1V1详情
 */
public class Teacher1v1DetailsActivity extends BaseActivity {
    @BindView(R.id.im_teacher_head)
    RoundImageView imTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;
    @BindView(R.id.rev_about_teacher)
    RecyclerView revAboutTeacher;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.rel_teacher_div)
    RelativeLayout relTeacherDiv;
    @BindView(R.id.tv_works_content)
    TextView tvWorksContent;
    @BindView(R.id.rev_teacher_honor)
    RecyclerView revTeacherHonor;
    @BindView(R.id.rev_teacher_experience)
    RecyclerView revTeacherExperience;
    @BindView(R.id.im_coller_teacher)
    ImageView imColler;
    @BindView(R.id.tv_teacher_details_course)
    TextView tvTeacherDetailsCourse;
    @BindView(R.id.btn_teacher_details_compile)
    Button btnTeacherDetailsCompile;

    private Context context;
    /**
     * -1 when the extra is missing. It is sent unchanged in every request.
     */
    private int teacher_id;//老师记录ID
    private TeacherDetailsEntity teacherDetailsEntity;//老师详情实体
    /**
     * 1 means collected and any other value means not. It picks the icon and whether a tap sends a
     * collect or a cancel request.
     */
    private int collectionState;//老师是否被收藏
    private Teacher1v1AboutAdapter aboutAdapter;
    private Teacher1v1HonorAdapter honorAdapter;
    /**
     * Same class and item layout as honorAdapter, but it holds the experience list from the
     * details response instead of the honor list.
     */
    private Teacher1v1HonorAdapter experienceAdapter;
    private boolean preview_or_not;//是否是浏览

    /**
     * Request tags passed to createRtRx and matched in httpResponse: TAG1 is the details request,
     * TAG2 collect, TAG3 cancel collect.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private final int TAG3 = 3;

    /**
     * Set as soon as the collect icon is tapped and never cleared. It decides whether leaving the
     * screen returns RESULT_OK.
     */
    private boolean isCollect = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_teacher1v1_details);
        teacher_id = getIntent().getIntExtra("teacher_id", -1);
        preview_or_not = getIntent().getBooleanExtra("preview_or_not", false);
        context = this;
        // Adapters start with no data and are filled in httpResponse. They must exist before
        // setListener attaches them to their lists.
        aboutAdapter = new Teacher1v1AboutAdapter(R.layout.item_teacher_1v1_about, null);
        honorAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
        experienceAdapter = new Teacher1v1HonorAdapter(R.layout.item_teacher_1v1_honor, null);
    }

    @Override
    public void setListener() {
        setRelAboutTeacherAdapter();//设置关于老师适配器
        setRevTeacherHonorAdapter();//设置个人荣誉适配器
        setRevTeacherExperienceAdapter();//设置个人经历适配器

        //返回点击
        setTopBarLeftClick(new BaseActivity.OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // Tells the caller that the collection state may have changed, so it can reload.
                if (isCollect) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        // The activity itself handles these three clicks in onClick.
        tvTeacherDetailsCourse.setOnClickListener(this);
        btnTeacherDetailsCompile.setOnClickListener(this);
        imColler.setOnClickListener(Teacher1v1DetailsActivity.this);
    }

    @Override
    public void setOthers() {
        setTopBar("名师详情");
        getTeacherInfor();//获取老师信息
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // In preview mode the edit, collect and course actions all stop here, after the base class
        // has seen the click.
        if (preview_or_not) {
            return;
        }
        // Ignores rapid repeated taps so that one tap does not start two requests or two screens.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_teacher_details_compile://编辑个人信息
                // Request code 4100 is matched in onActivityResult, which reloads the details
                // after a successful edit.
                startActivityForResult(new Intent(context, TeacherHomeActivity.class)
                        .putExtra("teacherDetailsEntity", teacherDetailsEntity), 4100);
                break;
            case R.id.im_coller_teacher://收藏此名师
                teacherCollect();
                break;
            case R.id.tv_teacher_details_course://课程管理
                toastMsg("课程管理");
                break;
        }
    }


    /**
     * 获取名师信息
     */
    private void getTeacherInfor() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Signed-in users also send their token and user id, which assumes user info is loaded
        // whenever a token exists. Guests send only teacher_id.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
            map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        }
        map.put("teacher_id", teacher_id);
        // The reply is delivered to httpResponse tagged TAG1.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().teacherDetails(CreateRequestBodyUtil.
                createRequestBody(map)), this, TAG1);
    }

    /**
     * 收藏或取消收藏老师
     */
    private void teacherCollect() {
        isCollect = true;
        // Without a token the user is sent to login and no request is made.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        map.put("teacher_id", teacher_id);
        map.put("access_token", App.getInstance().getToken());
        // The current state picks the call. With collectionState 1 it sends
        // cancelCollectionTeacher tagged TAG3; otherwise it sends collectionTeacher tagged TAG2.
        // collectionState changes only when that reply succeeds.
        RtRxOkHttp.getInstance().createRtRx(collectionState == 1 ? RtRxOkHttp.getApiService().cancelCollectionTeacher
                (CreateRequestBodyUtil.createRequestBody(map)) : RtRxOkHttp.getApiService().collectionTeacher(CreateRequestBodyUtil.
                createRequestBody(map)), this, collectionState == 1 ? TAG3 : TAG2);
    }

    public void httpResponse(Object result, boolean isSuccess, int other) {
        // The loading indicator is hidden for every reply, failed ones included. A failed reply
        // changes nothing else.
        dismissLoading();
        if (isSuccess) {
            switch (other) {
                case TAG1://获取老师信息
                    BaseModel baseModel1 = (BaseModel) result;
                    // Only code 1 counts as success. Any other code, or an empty list, leaves the
                    // screen as it was.
                    if (baseModel1.code == 1) {
                        if (((List<TeacherDetailsEntity>) baseModel1.data).size() > 0) {
                            // Only the first entry of the returned list is used.
                            teacherDetailsEntity = ((List<TeacherDetailsEntity>) baseModel1.data).get(0);
                            tvTeacherInfo.setText(teacherDetailsEntity.content);
                            tvTeacherIntroduce.setText(teacherDetailsEntity.profession);
                            tvTeacherName.setText(teacherDetailsEntity.name);
                            App.setImage(context, teacherDetailsEntity.avatar, imTeacherHead);
                            // Stored before setCollectStart so that the icon matches the server's
                            // state.
                            collectionState = teacherDetailsEntity.collectionState;
                            // is_self from the server decides whether the course and edit views
                            // show, unless the screen is in preview mode.
                            setOpenTeacher(teacherDetailsEntity.is_self);
                            setCollectStart();
                            experienceAdapter.setNewData(teacherDetailsEntity.experience);
                            honorAdapter.setNewData(teacherDetailsEntity.honor);
                            tvWorksContent.setText(teacherDetailsEntity.works_text);
                            // An empty files list hides the about row entirely.
                            revAboutTeacher.setVisibility(teacherDetailsEntity.files.isEmpty() ? View.GONE : View.VISIBLE);
                            aboutAdapter.setNewData(teacherDetailsEntity.files);
                        }
                    }
                    break;
                case TAG2://收藏老师
                    BaseModel baseModel2 = (BaseModel) result;
                    if (baseModel2.code == 1) {
                        // Set locally on success, so the next tap sends the cancel request with
                        // TAG3.
                        collectionState = 1;
                        setCollectStart();
                        toastMsg(baseModel2.msg, 1);
                    } else {
                        toastMsg(baseModel2.msg, 0);
                    }
                    break;
                case TAG3://取消收藏老师
                    BaseModel baseModel3 = (BaseModel) result;
                    if (baseModel3.code == 1) {
                        // Set back to 0 on success, so the next tap sends the collect request with
                        // TAG2.
                        collectionState = 0;
                        setCollectStart();
                        toastMsg(baseModel3.msg, 1);
                    } else {
                        toastMsg(baseModel3.msg, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 设置开课老师
     */
    private void setOpenTeacher(boolean preview_or_not) {
        // The activity's own preview flag wins over the parameter. In preview, the course entry
        // shows and the edit button hides whatever is_self says. Otherwise both show only when the
        // parameter is true.
        if (this.preview_or_not) {
            tvTeacherDetailsCourse.setVisibility(View.VISIBLE);
            btnTeacherDetailsCompile.setVisibility(View.GONE);
        } else {
            tvTeacherDetailsCourse.setVisibility(preview_or_not ? View.VISIBLE : View.GONE);
            btnTeacherDetailsCompile.setVisibility(preview_or_not ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置关于老师适配器
     */
    private void setRelAboutTeacherAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Lays the teacher's files out as a horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        revAboutTeacher.setLayoutManager(linearLayoutManager);
        revAboutTeacher.setAdapter(aboutAdapter);

        aboutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                TeacherListInfoEntity item = (TeacherListInfoEntity) adapter.getItem(position);
                // Type 2 items play as video, using value as the video address and picture as its
                // thumbnail. Every other type opens picture as a full-size image.
                if (item.type == 2) {//视频
                    startActivity(new Intent(Teacher1v1DetailsActivity.this, VideoPlayActivity.class).
                            putExtra("url", item.value).
                            putExtra("urlThumb", item.picture));
                } else {
                    openImages(item.picture, view);
                }
            }
        });
    }

    /**
     * Opens picture in BigImgActivity, animating from the tapped view where the platform allows
     * it.
     */
    public void openImages(String picture, View view) {
        Intent intent1 = new Intent(Teacher1v1DetailsActivity.this, BigImgActivity.class);
        intent1.putExtra("TRANSITION", true);
        intent1.putExtra("image", picture);
        // Shared-element transitions exist from Lollipop on, and the name IMG_TRANSITION must
        // match the name the target screen gives its image for the shared animation to play. Older
        // devices get a plain fade instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(Teacher1v1DetailsActivity.this, new Pair<View, String>(view, "IMG_TRANSITION"));
            ActivityCompat.startActivity(Teacher1v1DetailsActivity.this, intent1, options.toBundle());
        } else {
            startActivity(intent1);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * 设置荣誉列表适配器
     */
    private void setRevTeacherHonorAdapter() {
        // The list never scrolls vertically by itself, so rows beyond its height are reachable
        // only if its container scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherHonor.setLayoutManager(linearLayoutManager);
        revTeacherHonor.setAdapter(honorAdapter);
    }

    /**
     * 设置个人经历列表适配器
     */
    private void setRevTeacherExperienceAdapter() {
        // Same non-scrolling vertical setup as the honor list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revTeacherExperience.setLayoutManager(linearLayoutManager);
        revTeacherExperience.setAdapter(experienceAdapter);
    }

    /**
     * 收藏状态设置
     */
    private void setCollectStart() {
        // collectionState 1 shows icon_collection1 and any other value shows icon_collection2,
        // loaded into imColler through Glide.
        GlideUtils.loadImage(context, getResources().
                getDrawable(collectionState == 1 ? R.drawable.icon_collection1 : R.drawable.icon_collection2), imColler, null);
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the top bar back button, so both ways out report a collect tap.
        if (isCollect) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the details only when the editing screen started with 4100 returns RESULT_OK.
        // Other results are ignored.
        if (requestCode == 4100 && resultCode == RESULT_OK) {
            getTeacherInfor();
        }
    }
}
