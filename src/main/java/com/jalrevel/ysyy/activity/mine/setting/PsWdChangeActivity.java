/*
 * Starts a password change by confirming the signed-in user's phone number with an SMS code. The
 * number comes from the stored user info and is shown in tvPhoneNum. Tapping get-code checks the
 * number and requests a code (action 1), and a successful reply starts a countdown on that text
 * view. Tapping complete sends the number and code for verification (action 2), and on success
 * both are passed to SettingPasswordActivity.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.SettingPasswordActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.CountdownTimerUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PsWdChangeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.btn_complete)
    TextView btnComplete;

    private UserInfo userInfo;
    private CountdownTimerUtils mCountDownTimerUtils;
    private Context context;

    /**
     * 填写页面布局文件。
     */
    @Override
    public void initView() {
        // ADJUST_PAN shifts the window so the focused input stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_password_change);

        // If no user info is stored, the number view is left unfilled, and the checks in
        // sendSMSCode decide whether a code can be requested.
        userInfo = App.getInstance().getDataBasic().getUserInfo();

        context = this;
    }

    /**
     * 设置监听事件。
     */
    @Override
    public void setListener() {
    }

    /**
     * 与控件绑定响应。
     */
    @Override
    public void setOthers() {
        setTopBar("修改密码");

        if (userInfo != null) {
            tvPhoneNum.setText(userInfo.mobile);
        }

        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, which holds the same text because this watcher is
                // attached only to etCode. After trimming, "123456 " has 6 characters and enables
                // the button, while "12345" disables it.
                String code = etCode.getText().toString().trim();//验证码

                if (code.length() == 6) { //短信验证码位数是6位
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }
        };

        //监听验证码输入框
        etCode.addTextChangedListener(mTextWatcher);
    }

    /**
     * 网络请求响应。
     */
    @Override
    public void httpResponse(Object call, boolean isSuccess, int action) {
        // This runs before the success check, so failures also clear the loading indicator.
        dismissLoading();
        if (isSuccess) {
            switch (action) {
                case 1:   //获取验证码
                    BaseModel model = (BaseModel) call;
                    //验证码提示框
                    MyToast.showShort(context, model.msg);
                    // The server message is shown either way, but the countdown starts only when
                    // the code is 1. mCountDownTimerUtils is set because sendSMSCode built it
                    // before sending.
                    if (model.code == 1) {
                        mCountDownTimerUtils.start();
                    }
                    break;
                case 2: //验证验证码
                    BaseModel model1 = (BaseModel) call;
                    //验证码提示框
                    MyToast.showShort(context, model1.msg);
                    if (model1.code == 1) {
                        Intent intent = new Intent(context, SettingPasswordActivity.class);
                        intent.putExtra("phoneNum", Utils.getText(tvPhoneNum));//手机号码
                        intent.putExtra("msmCode", Utils.getText(etCode));//验证码
                        // The value 3 is passed under "interfaceType", and its meaning is left to
                        // SettingPasswordActivity.
                        intent.putExtra("interfaceType", 3);//接口判断值标识
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 获取短信验证码。
     */
    private void sendSMSCode() {
        // A new timer is built on every tap, even when validation fails below, with a 60000 ms
        // total and a 1000 ms interval. It starts only from httpResponse.
        mCountDownTimerUtils = new CountdownTimerUtils(tvRegisterGetcode, 60000, 1000);

        //获取验证码框
        if (TextUtils.isEmpty(Utils.getText(tvPhoneNum))) {
            toastMsg("手机号码不能为空");
            return;
        }

        // Numbers rejected by Utils.isMobileNO stop here with a toast, and no request is sent.
        if (!Utils.isMobileNO(Utils.getText(tvPhoneNum))) {
            toastMsg("非大陆手机号暂不支持，请联系客服");
            return;
        }

        showLoading();

        //记录其他网络请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Utils.getText(tvPhoneNum));

        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .ysGetCode(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 验证验证码。
     */
    private void verificationCode() {

        // Only emptiness is checked here, because the six-character rule is enforced by enabling
        // the button.
        if (TextUtils.isEmpty(Utils.getText(etCode))) {
            toastMsg("请填写短信验证码");
            return;
        }

        showLoading();

        //记录其他网络请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Utils.getText(tvPhoneNum));
        map.put("sms_code", Utils.getText(etCode));

        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .ysVerificationCode(CreateRequestBodyUtil.createRequestBody(map));
        // Action 2 routes the reply to the verification branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 控件点击事件，处理点击事件。
     */
    @OnClick({R.id.btn_complete, R.id.tv_register_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete: //完成
                verificationCode(); //验证验证码
                break;
            case R.id.tv_register_getcode: //获取验证码
                sendSMSCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown from updating a text view on a
        // finished screen.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
