/*
 * Runs the login screen: phone-and-password login, QQ or WeChat sign-in through the UMeng share
 * API, and the steps after a successful login. Clicks reach onViewClicked, which starts a request
 * through RtRxOkHttp tagged TAG1, TAG2 or TAG3, and every reply returns to httpResponse, which
 * dispatches on that tag. A successful login saves the user and token in App, posts EventBus
 * events, leaves through whereCodeJudge, then reports the JPush registration ID, whose reply sets
 * the push alias. Social sign-in keeps the profile from onComplete in fields that a TAG2 reply may
 * forward to verification.
 */
package com.jalrevel.ysyy.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.MatchListEvent;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.fragment.ShopFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements UMAuthListener {


    /**
     * Result code set by whereCodeJudge when whereCode is 2002 or ShopFragment's code.
     */
    public static final int LoginActivityCode = 5000;
    @BindView(R.id.ibt_login_close)
    ImageButton ibtLoginClose;
    @BindView(R.id.ed_account_phone)
    EditText edAccountPhone;
    @BindView(R.id.ed_account_password)
    EditText edAccountPassword;
    @BindView(R.id.login_pwd_eye_img)
    ImageView loginPwdEyeImg;
    @BindView(R.id.tv_new_account_register)
    TextView tvNewAccountRegister;
    @BindView(R.id.tv_forget_the_password)
    TextView tvForgetThePassword;


    private Context context;
    /**
     * Read from the launching intent's whereCode extra in initView; 0 when absent, which makes
     * whereCodeJudge only finish.
     */
    private int whereCode = 0;
    private UMShareAPI mShareAPI;
    /**
     * Profile from the last QQ or WeChat authorization, set in onComplete and read again when a
     * TAG2 reply leads to verification; type is "1" for QQ and "2" for WeChat and is also sent as
     * the login type.
     */
    private String iconurl;
    private String gender;
    private String name;
    private String uid;
    private String type;
    /**
     * Fetched from JPush in initView and sent to the server by jpushVerification.
     */
    private String registrationID;
    private String province;
    /**
     * Request tags passed to createRtRx and returned as httpResponse's what: 1 for password login,
     * 2 for social login, 3 for the JPush report.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private final int TAG3 = 3;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        //设置状态栏的颜色
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        //进入登录界面的页面
        whereCode = getIntent().getIntExtra("whereCode", 0);

        context = this;

        // Needed before any QQ or WeChat click, and it also receives onActivityResult.
        mShareAPI = UMShareAPI.get(this);

        registrationID = JPushInterface.getRegistrationID(this);

    }

    @Override
    public void setListener() {
        // Closing posts SelectHomePage and finishes directly, skipping whereCodeJudge, so no
        // result code is set on this path.
        ibtLoginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SelectHomePage());
                finish();
            }
        });
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.login_pwd_eye_img, R.id.tv_new_account_register, R.id.tv_forget_the_password,R.id.btn_login_start ,R.id.im_qq_login,R.id.im_weixin_login })
    public void onViewClicked(View view) {
        // Taps are dropped whenever BaseActivity's isFastClick reports true, in addition to the
        // binder's debouncing.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.login_pwd_eye_img://眼睛
                pwdShow(edAccountPassword, loginPwdEyeImg);
                break;
            case R.id.tv_new_account_register://注册
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_forget_the_password://忘记密码
                Intent forget = new Intent(context, CheckVerificationCodeActivity.class);
                forget.putExtra("interfaceType", 2);
                startActivity(forget);
                break;
            case R.id.btn_login_start://登录
                ysLogin();
                break;
            // These only start authorization; the outcome arrives later in onComplete, onError or
            // onCancel.
            case R.id.im_qq_login:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.im_weixin_login:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
        }
    }




    /**
     * Checks the phone first, then the password, toasting and stopping at the first empty one;
     * only then is the loader shown, which httpResponse hides again.
     */
    private void ysLogin() {
        if (TextUtils.isEmpty(Utils.getText(edAccountPhone))){
            toastMsg("手机号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(edAccountPassword))){
            toastMsg("请填写您的密码");
            return;
        }

        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Utils.getText(edAccountPhone));
        map.put("password", Utils.getText(edAccountPassword));
        // The mobile and password map becomes the request body; the reply comes back to
        // httpResponse with what equal to TAG1.
        Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().ysLogin(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG1);

    }

    /**
     * Sends the type and uid kept from onComplete as type and sid, so it is only useful after
     * onComplete has filled them.
     */
    private void ysLogings() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("sid",uid);
        Observable<BaseModel<UserInfo>> observable = RtRxOkHttp.getApiService().ysLogins(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG2);
    }

    /**
     * 极光注册ID上报
     */
    private void jpushVerification() {
        Map<String, Object> params = new HashMap<>();
        // Nothing is sent without a stored token, and then no TAG3 reply follows.
        if (TextUtils.isEmpty(App.getInstance().getToken())) return;
        LogUtils.LogE("jpush_Code", registrationID);
        params.put("access_token", App.getInstance().getToken());
        params.put("jpush_code",  registrationID);
        params.put("model_status", 1);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().jpushVerification(CreateRequestBodyUtil.createRequestBody(params)), this, TAG3);
    }

    @Override
    public void httpResponse(Object response, boolean isSucceed, int what) {
        // The loader is dismissed before the success check so a failed request does not leave it
        // showing; failures get no other handling here.
        dismissLoading();

        if (!isSucceed) return;
        switch (what) {
            case TAG1:
                BaseModel<UserInfo> baseModel = (BaseModel<UserInfo>) response;

                // The server message is toasted whether or not code is 1.
                MyToast.showShort(context, baseModel.msg);
                if (baseModel.code == 1) {//登录成功
                    App.getInstance().dataBasic.setUserInfo(baseModel.data);
                    // The token is stored before jpushVerification below, which reads it and
                    // returns early when it is empty.
                    App.getInstance().setToken(baseModel.data.access_token);

                    //通知用户资料修改
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                    EventBus.getDefault().post(new SelectHomePage());

                    whereCodeJudge(whereCode);

                    //极光注册ID上报
                    jpushVerification();
                }



                break;
            case TAG2:
                BaseModel<UserInfo> baseModela = (BaseModel<UserInfo>) response;
                MyToast.showShort(context, baseModela.msg);
                if (baseModela.code == 1) {//登录成功
                    // A data.type of "1" sends the kept profile fields to
                    // CheckVerificationCodeActivity with interfaceType 1, and this screen stays
                    // open without saving user info.
                    if ("1".equals(baseModela.data.type)){
                        //跳转界面
                        Intent intent = new Intent(context, CheckVerificationCodeActivity.class);
                        intent.putExtra("name",name);
                        intent.putExtra("sid",uid);
                        intent.putExtra("gender",gender);
                        intent.putExtra("iconurl",iconurl);
                        intent.putExtra("type",type);
                        intent.putExtra("interfaceType", 1);
                        intent.putExtra("province",province);
                        startActivity(intent);
                    }else {
                        // Any other type is handled exactly like a successful password login.
                        App.getInstance().dataBasic.setUserInfo(baseModela.data);
                        App.getInstance().setToken(baseModela.data.access_token);

                        //通知用户资料修改
                        EventBus.getDefault().post(new UserInfoChangeEvent());

                        EventBus.getDefault().post(new SelectHomePage());

                        whereCodeJudge(whereCode);

                        //极光注册ID上报
                        jpushVerification();
                    }


                }
                break;
            case TAG3:
                BaseModel baseModel3 = (BaseModel) response;
                if (baseModel3.code == 1) {
                    //极光别名设置
                    UserInfo info = App.getInstance().getDataBasic().getUserInfo();
                    if (info != null)
                        JPushInterface.setAlias(this, info.id, info.id + "");
                }
                LogUtils.LogE("jpushCode", baseModel3.msg);
                break;
        }

    }

    /**
     * 判断界面跳转
     *
     * @param whereCode
     */
    public void whereCodeJudge(int whereCode) {
        // Example: whereCode 2002 posts MatchListEvent, sets result LoginActivityCode (5000) and
        // finishes; whereCode 0 only finishes.
        if (whereCode == 2002 || whereCode == ShopFragment.ShopFragmentCode) {
            EventBus.getDefault().post(new MatchListEvent());

            setResult(LoginActivityCode);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 控制密码是否显示
     *
     * @param et1              编辑框
     * @param switchButtonImgs 控制按钮
     */
    public void pwdShow(EditText et1, ImageView switchButtonImgs) {
        // Hidden means the type is exactly TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD; any
        // other type, including the visible type set here, falls to the else branch, so each tap
        // toggles between the two states and swaps icon_show and icon_no_show.
        if (et1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {//选择状态 显示明文--设置为可见的密码
            et1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            switchButtonImgs.setImageDrawable(getResources().getDrawable(R.drawable.icon_show));
            //切换后将EditText光标置于末尾
            et1.setSelection(et1.getText().length());
        } else {//否则隐藏密码--设置为隐藏密码
            et1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            switchButtonImgs.setImageDrawable(getResources().getDrawable(R.drawable.icon_no_show));
            //切换后将EditText光标置于末尾
            et1.setSelection(et1.getText().length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back leaves only through whereCodeJudge after posting SelectHomePage, so it gets the
        // same result-code handling as a successful login.
        EventBus.getDefault().post(new SelectHomePage());
        whereCodeJudge(whereCode);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // WeChat maps to type "2" and reads the province under the key "prvinice"; any other
        // platform, here QQ, maps to "1" and uses "province".
        if (share_media == SHARE_MEDIA.WEIXIN) {
            type = "2";
            province = map.get("prvinice");
        } else {
            type = "1";
            province = map.get("province");
        }
        uid = map.get("uid");
        name = map.get("name");
        String gen = map.get("gender");
        // Gender becomes "1" only when the platform reports 男, otherwise "0"; the TAG2 login then
        // starts with these values.
        if (gen.equals("男")){
            gender = "1";
        }else {
            gender ="0";
        }
        iconurl = map.get("iconurl");

        ysLogings();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        MyToast.showShort(context,"失败："+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        MyToast.showShort(context,"取消授权");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets UMShareAPI finish a QQ or WeChat authorization and call back
        // this listener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API when the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
