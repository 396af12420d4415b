/*
 * Shows the become-a-teacher screen: a fixed tip, a link to the teacher agreement and a confirm
 * button gated by a checkbox. setListener wires both clickable views to onClick and starts
 * getAgreement; httpResponse reads the returned agreement list and keeps the teacher entry used by
 * the link. Until that entry is stored, tapping the link does nothing. The confirm button needs
 * only the ticked checkbox before it opens PerfectingInfoOneActivity.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.mine.teacher.PerfectingInfoOneActivity;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.AgreementInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成为教师界面 类
 */
public class BecomeTeacherActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_become_teacher_agreement)
    TextView tvTeacherAgreement;
    @BindView(R.id.cb_become_teacher_agreement)
    CheckBox cbTeacherAgreement;
    @BindView(R.id.btn_become_teacher_confirm)
    Button btnBecomeTeacherConfirm;
    /**
     * Teacher agreement picked from the agreement list; it stays null until a successful response,
     * and onClick checks for that before opening the web page.
     */
    AgreementInfo agreementInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_become_teacher);
    }

    @Override
    public void setListener() {
        tvTeacherAgreement.setOnClickListener(this);
        btnBecomeTeacherConfirm.setOnClickListener(this);
        getAgreement();
    }

    @Override
    public void setOthers() {
        setTopBar("成为老师");
        tvTips.setText("您需要完善个人资料并通过审核才能成为优声优语的老师\n请认真填写 我们不会泄露您的个人信息");
        LogUtils.LogI("getTitle()", getTitle() + "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns before any handling when isFastClick reports true, after the superclass has
        // already seen the click.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_become_teacher_agreement://查看协议
                // 协议尚未加载成功时不跳转
                if (agreementInfo == null) {
                    break;
                }
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("webUrl", agreementInfo.getUrl()).
                                putExtra("webTitle", agreementInfo.getName())
                        );
                break;
            case R.id.btn_become_teacher_confirm://同意协议
                if (cbTeacherAgreement.isChecked()) {
                    startActivity(new Intent(this, PerfectingInfoOneActivity.class));
                } else {
                    toastMsg("请先阅读并勾选协议！");
                }
                break;
        }
    }

    public void getAgreement() {
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<AgreementInfo>>> observable = RtRxOkHttp.getApiService().getAgreement(
                CreateRequestBodyUtil.createRequestBody(map));
        // The request body is built from an empty map, and 4 is the tag passed along; httpResponse
        // does not look at the tag.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void httpResponse(Object response, boolean isSuccess, int flag) {
        if (isSuccess) {
            BaseModel<List<AgreementInfo>> baseModel = (BaseModel<List<AgreementInfo>>) response;
            // Only code 1 is handled; any other code or a failed call leaves agreementInfo and the
            // link text unchanged.
            if (baseModel.code == 1) {
                for (AgreementInfo info : baseModel.data) {
                    // Type 2 marks the teacher agreement; if several entries have type 2, the last
                    // one wins, e.g. types [1, 2, 2] keep the third entry.
                    if (info.getType() == 2) {//教师认证协议
                        agreementInfo = info;
                        tvTeacherAgreement.setText(info.getName());
                    }
                }
            }
        }
    }
}
