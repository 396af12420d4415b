/*
 * Shows one course's description page and lets the user mark the course as collected. initView
 * reads the course entity from the fragment arguments, setListener attaches the teacher list and
 * the button listeners, and setOthers fills the title, status, prices, teacher count and image
 * from that entity. A collect click sends either a collect or a cancel request depending on
 * collectionState. httpResponse flips that state on success, redraws the icon and posts a
 * CollectionEvent.
 */
package com.jalrevel.ysyy.fragment.course;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.adapter.CourseDetailsTeacherAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.event.CollectionEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CourseDescFragment extends BaseFragment {
    @BindView(R.id.tv_course_desc_title)
    TextView tv_course_desc_title;
    @BindView(R.id.tv_course_desc_status)
    TextView tv_course_desc_status;
    @BindView(R.id.ibt_course_desc_share)
    ImageButton ibt_course_desc_share;
    @BindView(R.id.ibt_course_desc_collect)
    ImageButton ibt_course_desc_collect;

    @BindView(R.id.tv_price_original)
    TextView tv_price_original;
    @BindView(R.id.tv_price_dis)
    TextView tv_price_dis;
    @BindView(R.id.recycler_course_details_teacher)
    RecyclerView recyclerCourseDetailsTeacher;
    @BindView(R.id.lin_course_buy_notes)
    LinearLayout linCourseBuyNotes;
    @BindView(R.id.tv_course_buy_notes)
    TextView tvCourseBuyNotes;
    @BindView(R.id.tv_teacher_num)
    TextView tv_teacher_num;
    @BindView(R.id.iv_details_adv)
    ImageView iv_details_adv;

    private CourseDetailsTeacherAdapter courseDetailsTeacherAdapter;

    private OpenCourseEntity openCourseEntity;

    /**
     * TAG2 and TAG3 are request codes. They are passed to createRtRx and matched again in
     * httpResponse to tell a collect reply from a cancel reply.
     */
    private final int TAG2 = 2;
    private final int TAG3 = 3;
    /**
     * 1 means the course is collected, and any other value means it is not. The field starts from
     * the entity and changes only on a successful reply.
     */
    private int collectionState;

    @Override
    public void initView() {
        // Inflated without a parent; the base fragment is expected to use layoutView as the root.
        layoutView = inflater.inflate(R.layout.fragment_course_desc, null);
        // The adapter starts empty, and setOthers fills it with the entity's teacher list.
        courseDetailsTeacherAdapter = new CourseDetailsTeacherAdapter(null);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; if the key is absent, openCourseEntity
        // stays null.
        if (bundle.containsKey("openCourseEntity")) {
            openCourseEntity = bundle.getParcelable("openCourseEntity");
        }
    }

    @Override
    public void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCourseDetailsTeacher.setLayoutManager(layoutManager);
        recyclerCourseDetailsTeacher.setAdapter(courseDetailsTeacherAdapter);
        ibt_course_desc_collect.setOnClickListener(this);
        ibt_course_desc_share.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Loads the entity's content image into the banner, sized to the display width.
        App.setRealImage(getActivity(), openCourseEntity.content, iv_details_adv, Utils.getDisplayWidth(getActivity()));
        // With the share button hidden, its click branch cannot be reached from the screen.
        ibt_course_desc_share.setVisibility(View.GONE);
        // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line.
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_original.getPaint().setAntiAlias(true);
        tv_price_original.setTextColor(getResources().getColor(R.color.gray_999999));
        courseDetailsTeacherAdapter.setNewData(openCourseEntity.teacherInfo);

        tv_course_desc_title.setText(openCourseEntity.title);
        // A plan_status of 1 reads "更新中|" and any other value reads "已完结|", followed by the buyer
        // count. For example, status 1 with buy_num 25 gives "更新中|25人学过".
        tv_course_desc_status.setText((openCourseEntity.plan_status == 1 ? "更新中|" : "已完结|")
                + openCourseEntity.buy_num + "人学过");
        collectionState = openCourseEntity.collectionState;
        setCollectStart();
        // Builds one spannable string: the old price struck through in gray, then the current
        // price at 1.2 times the size. For example, old_price 99 and price 49 give "￥99  ￥49".
        // Only the exact string "0" shows "  免费" in place of a price.
        tv_price_dis.setText(SpannableStringUtils.getBuilder("￥" + openCourseEntity.old_price)
                .setStrikethrough()
                .setForegroundColor(getResources().getColor(R.color.gray_999999))
                .append("0".equals(openCourseEntity.price) ? "  免费" : "  ￥" + openCourseEntity.price)
                .setProportion(1.2f).create());
        tv_teacher_num.setText("课程老师（" + openCourseEntity.teacherInfo.size() + "）");
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class can still handle its own clicks.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibt_course_desc_collect:
                courseCollect();
                break;
            case R.id.ibt_course_desc_share:
                toastMsg("分享");
                break;
        }
    }

    private void courseCollect() {
        // Without a token, the user is sent to login and no request is made.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The loading indicator shown here is dismissed in httpResponse whatever the outcome.
        showLoading();
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("user_id", App.getInstance().getDataBasic().getUserInfo().id);
        requestData.put("id", openCourseEntity.curriculum_id);
        requestData.put("access_token", App.getInstance().getToken());
        // When collectionState is 1, the same request body goes to cancelCollection tagged TAG3.
        // Otherwise it goes to collection tagged TAG2.
        RtRxOkHttp.getInstance().createRtRx(collectionState == 1 ?
                        RtRxOkHttp.getApiService().cancelCollection(CreateRequestBodyUtil.createRequestBody(requestData)) :
                        RtRxOkHttp.getApiService().collection(CreateRequestBodyUtil.createRequestBody(requestData)),
                this, collectionState == 1 ? TAG3 : TAG2);
    }

    @Override
    public void httpResponse(Object object, boolean isRequestOk, int requestType) {
        // Dismissed first so that failed and unmatched replies also clear the indicator. In those
        // cases the state and the icon stay as they were.
        dismissLoading();
        if (isRequestOk) {
            switch (requestType) {
                case TAG2:
                    BaseModel baseModel2 = (BaseModel) object;
                    // Only code 1 counts as success; any other code leaves collectionState
                    // unchanged without a message.
                    if (baseModel2.code == 1) {
                        collectionState = 1;
                        setCollectStart();
                        toastMsg(baseModel2.msg, 1);
                        // Posted so that other EventBus subscribers can refresh their collection
                        // data.
                        EventBus.getDefault().post(new CollectionEvent());
                    }
                    break;
                case TAG3:
                    BaseModel baseModel3 = (BaseModel) object;
                    if (baseModel3.code == 1) {
                        collectionState = 0;
                        setCollectStart();
                        toastMsg(baseModel3.msg, 1);
                        EventBus.getDefault().post(new CollectionEvent());
                    }
                    break;
            }
        }
    }

    /**
     * Picks icon_collection1 when collectionState is 1 and icon_collection2 otherwise, then loads
     * the drawable through GlideUtils.
     */
    private void setCollectStart() {
        GlideUtils.loadImage(getContext(), getResources().getDrawable(collectionState == 1 ? R.drawable.icon_collection1 : R.drawable.icon_collection2), ibt_course_desc_collect, null);
    }
}
