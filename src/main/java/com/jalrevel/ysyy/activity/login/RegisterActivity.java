/*
 * Runs a phone sign-up screen where the user enters a phone number, an SMS code, a password and a
 * second copy of the password, then ticks an agreement row. The BaseActivity hooks inflate the
 * layout, attach click listeners and, in setOthers, request the agreement list and attach one
 * shared TextWatcher. That watcher enables the complete button only while the form looks valid.
 * onClick sends taps to sendSMSCode, register, the agreement toggle or a WebActivity that shows an
 * agreement. Each request passes this activity to RtRxOkHttp with flag 1, 2 or 3, and httpResponse
 * switches on that flag to handle the reply.
 */
package com.jalrevel.ysyy.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.AgreementInfo;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CountdownTimerUtils;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @BindView(R.id.lin_register_agreement)
    LinearLayout linRegisterAgreement;
    @BindView(R.id.iv_register_agreement_status)
    ImageView ivRegisterAgreementStatus;
    @BindView(R.id.tv_register_agreement_service)
    TextView tvRegisterAgreementService;
    @BindView(R.id.tv_register_agreement_privacy)
    TextView tvRegisterAgreementPrivacy;

    private Context context;
    /**
     * Replaced on every tap of the code button. httpResponse starts only the latest instance, and
     * only after the server confirms the send; onDestroy cancels it.
     */
    private CountdownTimerUtils mCountDownTimerUtils;
    /**
     * Flipped by tapping the agreement row, and read by the watcher, by the row handler and by
     * register.
     */
    boolean registerAgreementStatus = false;
    /**
     * Stays empty until the agreement reply fills it. A tap before that reply still opens
     * WebActivity with an empty URL.
     */
    String agreementServiceUrl = "";
    String agreementPrivacyUrl = "";

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_register);
        // Kept for building the WebActivity intent and for showing toasts in httpResponse.
        context = this;
    }

    @Override
    public void setListener() {
        tvRegisterGetCode.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        linRegisterAgreement.setOnClickListener(this);
        tvRegisterAgreementService.setOnClickListener(this);
        tvRegisterAgreementPrivacy.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("新用户注册");
        reg_agreement();
        // One watcher serves all four inputs, so editing any of them checks the whole form again.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Requires an 11-character trimmed phone, an exactly 6-character trimmed code, the
                // agreement ticked, and at least 6 untrimmed characters in both the password and
                // the second entry. For example, "13800000000", "123456", "abcdef" and "abcdef"
                // with the row unticked leaves the button disabled. Ticking the row fires no text
                // change, so the row handler updates the button itself.
                if (etPhone.getText().toString().trim().length() == 11 && etCode.getText().toString().trim().length() == 6 && registerAgreementStatus&&etPassword.length()>=6&&etInviteCode.length()>=6) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etInviteCode.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns before any handling when isFastClick reports true, so that tap does nothing.
        if (isFastClick())
            return;
        // Built on every click, but only the two agreement cases put extras on it and start it.
        Intent intent = new Intent(context, WebActivity.class);
        switch (v.getId()) {
            case R.id.tv_register_getcode:
                sendSMSCode();
                break;
            case R.id.btn_complete:
                register();
                break;
            case R.id.lin_register_agreement:
                LogUtils.LogI("选中了协议", registerAgreementStatus + "");
                registerAgreementStatus = !registerAgreementStatus;
                App.setImage(RegisterActivity.this, registerAgreementStatus ? R.drawable.icon_yes : R.drawable.shape_circle_rbt_normal_unselected, ivRegisterAgreementStatus);
                // The button is touched here only when all four fields are non-empty, and it then
                // follows the tick alone, without the watcher's length checks. For example, a
                // 3-character code with the row ticked enables the button; register's own checks
                // then run on submit.
                if (!TextUtils.isEmpty(Utils.getText(etPhone)) && !TextUtils.isEmpty(Utils.getText(etCode)) && !TextUtils.isEmpty(Utils.getText(etPassword)) && !TextUtils.isEmpty(Utils.getText(etInviteCode)))
                    btnComplete.setEnabled(registerAgreementStatus);
                break;
            case R.id.tv_register_agreement_service://服务协议
                intent.putExtra("webUrl", agreementServiceUrl);
                // The tag holds the agreement name set by the agreement reply. Before that reply
                // getTag() is null, and string concatenation turns it into the title "null".
                intent.putExtra("webTitle", tvRegisterAgreementService.getTag() + "");
                startActivity(intent);
                break;
            case R.id.tv_register_agreement_privacy:
                intent.putExtra("webUrl", agreementPrivacyUrl);
                intent.putExtra("webTitle", tvRegisterAgreementPrivacy.getTag() + "");
                startActivity(intent);
                break;
        }
    }

    //获取验证码
    private void sendSMSCode() {
        // Counts 60000 ms in 1000 ms steps on the code button. It is made before validation, so
        // even a rejected tap replaces the previous timer, but nothing starts it here.
        mCountDownTimerUtils = new CountdownTimerUtils(tvRegisterGetCode, 60000, 1000);
        // Each failed check shows a toast and returns before showLoading, so no loading indicator
        // is left open.
        if (TextUtils.isEmpty(Utils.getText(etPhone))) {
            toastMsg("手机号码不能为空");
            return;
        }else if(!Utils.isMobileNO(Utils.getText(etPhone))){
            toastMsg("非大陆手机号暂不支持，请联系客服");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Utils.getText(etPhone));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().ysGetCode(CreateRequestBodyUtil.createRequestBody(map));
        // Flag 1 routes the reply to the case in httpResponse that starts the countdown.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //用户注册
    private void register() {
        // The checks run in order and stop at the first failure, with one toast each. The second
        // entry must equal the password exactly. Only a minimum password length of 6 is enforced
        // here.
        if (TextUtils.isEmpty(Utils.getText(etPhone))) {
            toastMsg("手机号码不能为空");
            return;
        }else if(!Utils.isMobileNO(Utils.getText(etPhone))){
            toastMsg("非大陆手机号暂不支持，请联系客服");
            return;
        }else if (TextUtils.isEmpty(Utils.getText(etCode))) {
            toastMsg("请填写短信验证码");
            return;
        } else if (TextUtils.isEmpty(Utils.getText(etPassword))) {
            toastMsg("请填写您的密码");
            return;
        } else if (Utils.getText(etPassword).length() < 6) {
            toastMsg("请设置6—20位密码");
            return;
        } else if (TextUtils.isEmpty(Utils.getText(etInviteCode))) {
            toastMsg("请再次填写您的密码");
            return;
        }else if(!Utils.getText(etPassword).equals(Utils.getText(etInviteCode))){
            toastMsg("2次输入密码不一致");
            return;
        } else if (!registerAgreementStatus) {
            toastMsg("请先勾选服务协议");
            return;
        }
        // Sends only mobile, password and sms_code; the second entry is used for the comparison
        // above and is never sent.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Utils.getText(etPhone));
        map.put("password", Utils.getText(etPassword));
        map.put("sms_code", Utils.getText(etCode));
        Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().ysRegister(CreateRequestBodyUtil.createRequestBody(map));
        // Flag 2 routes the reply to the case that saves the new user.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    //获取用户协议
    private void reg_agreement() {
        Map<String, String> map = new HashMap<>();
        // An empty map still becomes the request body for the agreement list.
        Observable<BaseModel<List<AgreementInfo>>> observable = RtRxOkHttp.getApiService().getAgreement(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object json, boolean status, int flag) {
        // Runs for every reply, including those to flags 2 and 3, for which this class never calls
        // showLoading. When status is false nothing else happens, so a failed reply shows no
        // message here.
        dismissLoading();
        if (status) {
            switch (flag) {
                case 1:
                    BaseModel baseModel = (BaseModel) json;
                    // Only code 1 starts the countdown, and the server's message is toasted in
                    // both outcomes.
                    if (baseModel.code == 1) {//发送成功
                        mCountDownTimerUtils.start();
                    }
                    MyToast.showShort(context, baseModel.msg);
                    break;
                case 2:
                    BaseModel<UserInfo> baseUserModel = (BaseModel<UserInfo>) json;
                    if (baseUserModel.code == 1) {
                        // On success this stores the user and token, closes LoginActivity and
                        // posts UserInfoChangeEvent so other listeners can refresh, then finishes.
                        // The message is toasted whether or not registration succeeded.
                        App.getInstance().dataBasic.setUserInfo(baseUserModel.data);
                        App.getInstance().setToken(baseUserModel.data.access_token);
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        finish();
                    }
                    MyToast.showShort(context, baseUserModel.msg);
                    break;
                case 3:
                    BaseModel<List<AgreementInfo>> agreementModel = (BaseModel<List<AgreementInfo>>) json;
                    if (agreementModel.code == 1) {
                        // Type 0 fills the service link and type 1 fills the privacy link, and
                        // other types are ignored. A later entry of the same type overwrites an
                        // earlier one.
                        for (int i = 0; i < agreementModel.data.size(); i++) {
                            AgreementInfo agreementInfo = agreementModel.data.get(i);
                            if (agreementInfo.getType() == 0) {
                                agreementServiceUrl = agreementInfo.getUrl();
                                tvRegisterAgreementService.setText(agreementInfo.getName());
                                tvRegisterAgreementService.setTag(agreementInfo.getName());
                            } else if (agreementInfo.getType() == 1) {
                                agreementPrivacyUrl = agreementInfo.getUrl();
                                tvRegisterAgreementPrivacy.setText(agreementInfo.getName());
                                tvRegisterAgreementPrivacy.setTag(agreementInfo.getName());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取SpannableStringBuilder适配SpannableStringUtils
     *
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder getTextViewStyle(String firstMsg, String secondMsg, String thirdMsg) {
        return SpannableStringUtils.getBuilder(firstMsg)
                .setForegroundColor(com.jalrevel.mclibrary.app.App.getContext().getResources().getColor(R.color.gray_999999)).append(secondMsg)
                .setForegroundColor(com.jalrevel.mclibrary.app.App.getContext().getResources().getColor(R.color.main_color_tv))
                .append(thirdMsg)
                .setForegroundColor(com.jalrevel.mclibrary.app.App.getContext().getResources().getColor(R.color.gray_999999)).create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the code button was never tapped, because the timer is only made in
        // sendSMSCode.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
