/*
 * Lets the user enter and confirm a new password, then sends it to one of three server calls
 * chosen by the interfaceType extra: password retrieval, linking a third-party login to a phone
 * account, or a password change. initView reads every request field from the launching Intent. The
 * button click runs commitPassword, which validates the input and issues a request tagged 1, 2 or
 * 3, and httpResponse dispatches each reply on that tag. After a successful third-party
 * registration, the screen stores the user and token, closes the login screens, posts events and
 * calls jpushVerification, whose tag-4 reply sets the push alias.
 */
package com.jalrevel.ysyy.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.mine.setting.PsWdChangeActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;

    private Context context;
    /**
     * Tag for the push-verification request, keeping its reply apart from tags 1 to 3 in
     * httpResponse.
     */
    private final int TAG4 = 4;

    private String phoneNum;//手机号码
    private String msmCode;//短信验证码
    private String type;//类型
    private String name;//昵称
    private String gender;//性别
    private String province;//省份
    private int interfaceType;//界面类型
    private String sid;//授权返回的openid 唯一识别码
    private String iconurl;//头像地址
    private String registrationID;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_setting_password);
        context = this;

        phoneNum = getIntent().getStringExtra("phoneNum");
        msmCode = getIntent().getStringExtra("msmCode");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        sid = getIntent().getStringExtra("sid");
        gender = getIntent().getStringExtra("gender");
        iconurl = getIntent().getStringExtra("iconurl");
        province = getIntent().getStringExtra("province");
        // With no extra the value is 2, so the retrieval path is the default.
        interfaceType = getIntent().getIntExtra("interfaceType", 2);
        // Read once here and sent later by jpushVerification.
        registrationID = JPushInterface.getRegistrationID(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("设置密码");
    }

    /**
     * Each check toasts and returns before showLoading, so invalid input never starts a request or
     * a loading indicator.
     */
    private void commitPassword() {

        if (TextUtils.isEmpty(Utils.getText(etPassword1))) {
            toastMsg("密码不能为空");
            return;
        } else if (etPassword1.length() < 6) {
            toastMsg("请设置6-20位登录密码");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(etPassword2))) {
            toastMsg("请再次输入密码");
            return;
        }

        // Exact text comparison: "abc123" against "abc124" shows the mismatch toast.
        if (!Utils.getText(etPassword1).equals(Utils.getText(etPassword2))) {
            toastMsg("2次输入密码不一致");
            return;
        }

        // The indicator is dismissed at the top of httpResponse when the reply arrives.
        showLoading();
        if (interfaceType == 2) {//忘记密码
            Map map = new HashMap();
            map.put("mobile", phoneNum);
            // Taking the second field is equivalent to the first, because they were checked equal
            // above.
            map.put("password", Utils.getText(etPassword2));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().ysRetrievePwd(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        } else if (interfaceType == 1) {//三方登录时，没有本平台账号   去设置
            showLoading();
            Map map = new HashMap();
            map.put("mobile", phoneNum);
            map.put("sms_code", msmCode);
            map.put("type", type);
            map.put("sid", sid);
            map.put("avatar", iconurl);
            map.put("username", name);
            map.put("sex", gender);
            map.put("province", province);
            map.put("password", Utils.getText(etPassword1));
            // Typed with a UserInfo payload, which tag 2 in httpResponse casts and stores.
            Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().ysPhone(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        } else if (interfaceType == 3) {//从修改密码 修改
            showLoading();
            Map map = new HashMap();
            map.put("mobile", phoneNum);
            // Sends the token App holds, so this path expects a logged-in user.
            map.put("access_token", App.getInstance().getToken());
            map.put("password", Utils.getText(etPassword1));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().retrieveThePassword(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
        }
    }

    //极光推送认证
    private void jpushVerification() {

        Map map = new HashMap();
        // Without a stored token nothing is sent. The token is set just before this is called in
        // the tag-2 success path.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }

        LogUtils.LogE("jpush_Code", registrationID);
        map.put("access_token", App.getInstance().getToken());
        map.put("jpush_code", registrationID);
        map.put("model_status", 1);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().
                jpushVerification(CreateRequestBodyUtil.createRequestBody(map)), this, TAG4);
    }

    @Override
    public void httpResponse(Object msg, boolean result, int tag) {
        // Runs for every reply, including failures and tag 4.
        dismissLoading();
        // On a failed request no toast or navigation happens here.
        if (result) {
            BaseModel baseModel;
            switch (tag) {
                case 1://找回密码的接口
                    baseModel = (BaseModel) msg;
                    MyToast.showShort(context, baseModel.msg);
                    // Code 1 is treated as success. It closes the verification-code screen and
                    // then this one.
                    if (baseModel.code == 1) {
                        AppManager.getAppManager().finishActivity(CheckVerificationCodeActivity.class);
                        finish();
                    }
                    break;

                case 2://三方登录时，没有本平台账号   去设置
                    baseModel = (BaseModel) msg;
                    MyToast.showShort(context, baseModel.msg);
                    if (baseModel.code == 1) {
                        // The user info and token are stored before jpushVerification runs,
                        // because that method reads both.
                        App.getInstance().dataBasic.setUserInfo((UserInfo) baseModel.data);
                        App.getInstance().setToken(((UserInfo) baseModel.data).access_token);
                        AppManager.getAppManager().finishActivity(CheckVerificationCodeActivity.class);
                        AppManager.getAppManager().finishActivity(LoginActivity.class);

                        //通知更新用户头像
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        //登录成功，默认选中首页
                        EventBus.getDefault().post(new SelectHomePage());
                        //验证极光推送
                        jpushVerification();
                        finish();
                    }
                    break;

                case 3://修改的接口
                    baseModel = (BaseModel) msg;
                    MyToast.showShort(context, baseModel.msg);
                    if (baseModel.code == 1) {
                        AppManager.getAppManager().finishActivity(PsWdChangeActivity.class);
                        finish();
                    }
                    break;

                case TAG4://极光推送认证返回
                    baseModel = (BaseModel) msg;
                    // Needs the UserInfo stored in the tag-2 branch. It passes the user id as both
                    // the sequence and, as text, the alias.
                    if (baseModel.code == 1) {
                        UserInfo userInfo = App.getInstance().getDataBasic().getUserInfo();
                        if (userInfo != null) {
                            JPushInterface.setAlias(this, userInfo.id, userInfo.id + "");
                        }
                    }
                    // Logged whether or not the code was 1.
                    LogUtils.LogE("jpushCode", baseModel.msg);
                    break;
            }
        }
    }

    /**
     * Reached through the debouncing listener that the ViewBinder installs on the button.
     */
    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        commitPassword();
    }
}
