/*
 * Screen where the user enters a phone number and an SMS code, either to bind a phone
 * (interfaceType 1) or to recover a password (any other value). The complete button is enabled
 * only while the phone has 11 and the code has 6 trimmed characters. Tapping get-code checks the
 * phone and sends request code 2, and tapping complete checks both fields and sends request code
 * 1. Both results come back through httpResponse, keyed by those codes. A successful check opens
 * SettingPasswordActivity with the phone, the code and every extra this screen received.
 */
package com.jalrevel.ysyy.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CountdownTimerUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 校验验证码
 */

public class CheckVerificationCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_complete)
    TextView btnComplete;

    private Context context;
    /**
     * Read from the intent with a default of 2, and passed on unchanged to the next screen.
     */
    private int interfaceType;
    /**
     * These extras are never used here. They are only forwarded to SettingPasswordActivity.
     */
    private String type;
    private String name;
    private String gender;
    private String iconurl;
    private String sid;
    private String province;
    /**
     * Stays null until get-code is first tapped, which is why onDestroy checks it.
     */
    private CountdownTimerUtils mCountDownTimerUtils;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_password_forget);
        context = this;

        name = getIntent().getStringExtra("name");
        sid = getIntent().getStringExtra("sid");
        gender = getIntent().getStringExtra("gender");
        iconurl = getIntent().getStringExtra("iconurl");
        type = getIntent().getStringExtra("type");
        province = getIntent().getStringExtra("province");
        interfaceType = getIntent().getIntExtra("interfaceType", 2);
    }

    @Override
    public void setOthers() {
        // Only the value 1 gives the binding title. The default 2, or any other value, gives the
        // recovery title.
        setTopBar(interfaceType == 1 ? "绑定手机号" : "找回密码");
        // One watcher is shared by both fields and rechecks both on every edit. Typing in either
        // field can therefore enable or disable the button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "13800000000" and " 123456 " give lengths 11 and 6 after trimming, so
                // the button is enabled. The phone format itself is only checked later with
                // isMobileNO on click.
                if (etPhone.getText().toString().trim().length() == 11 && etCode.getText().toString().trim().length() == 6) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }
        };
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener() {

    }

    /**
     * 获取短信验证码
     */
    private void getSMSCode() {
        // The timer is built on every tap, before validation, with a 60000 ms total and 1000 ms
        // steps. httpResponse starts it only after the server accepts the request.
        mCountDownTimerUtils = new CountdownTimerUtils(tvGetCode, 60000L, 1000L);
        if (TextUtils.isEmpty(Utils.getText(etPhone))) {
            toastMsg("手机号码不能为空");
        } else if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("非大陆手机号暂不支持，请联系客服");
        } else {
            showLoading();
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("mobile", Utils.getText(etPhone));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().ysGetCode(CreateRequestBodyUtil.createRequestBody(bodyMap));
            // Request code 2 marks the SMS-send result in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }
    }

    /**
     * 校验验证码
     */
    private void verificationCode() {
        if (TextUtils.isEmpty(Utils.getText(etPhone))) {
            toastMsg("手机号码不能为空");
        } else if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("非大陆手机号暂不支持，请联系客服");
        } else if (TextUtils.isEmpty(Utils.getText(etCode))) {
            toastMsg("请填写短信验证码");
        } else {
            showLoading();
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("mobile", Utils.getText(etPhone));
            bodyMap.put("sms_code", Utils.getText(etCode));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().ysVerificationCode(CreateRequestBodyUtil.createRequestBody(bodyMap));
            // Request code 1 marks the verification result in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        }

    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Both requests call showLoading first, so the dialog is dismissed for every response,
        // including failures.
        dismissLoading();
        // Failed responses do nothing beyond dismissing the loading dialog.
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel model = (BaseModel) response;
                    // The server message is shown whether or not the code is accepted.
                    MyToast.showShort(context, model.msg);
                    // Only server code 1 moves on to setting a password.
                    if (model.code == 1) {
                        Intent intent = new Intent(context, SettingPasswordActivity.class);
                        intent.putExtra("phoneNum", Utils.getText(etPhone));
                        // The key is spelled "msmCode". The receiving screen must read that same
                        // key.
                        intent.putExtra("msmCode", Utils.getText(etCode));
                        intent.putExtra("interfaceType", interfaceType);
                        intent.putExtra("name",name);
                        intent.putExtra("sid",sid);
                        intent.putExtra("gender",gender);
                        intent.putExtra("iconurl",iconurl);
                        intent.putExtra("province",province);
                        intent.putExtra("type",type);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    BaseModel msgBaseModel = (BaseModel) response;
                    // The countdown starts only once the server reports success, so a rejected
                    // send does not begin it.
                    if (msgBaseModel.code == 1) {
                        mCountDownTimerUtils.start();
                    }
                    MyToast.showShort(context, msgBaseModel.msg);
                    break;
            }
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSMSCode();
                break;
            case R.id.btn_complete:
                verificationCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if get-code was never tapped.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
