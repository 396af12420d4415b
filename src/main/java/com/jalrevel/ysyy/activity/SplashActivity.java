/*
 * Launch screen that fires two requests, waits a fixed three seconds and then opens either
 * GuideActivity or MainActivity. The banner reply shows the first banner image full-screen. The
 * shop status reply saves the "show_shopping" flag, which MainActivity reads when it builds its
 * tabs. Navigation does not wait for either reply, so MainActivity sees whatever flag value is
 * stored at that moment. Destroying the activity early cancels the pending navigation.
 */
package com.jalrevel.ysyy.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.MacUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_ad)
    ImageView splashAD;
    /**
     * Carries the delayed navigation; onDestroy clears it.
     */
    Handler mHandler = new Handler();
    /**
     * Request codes that tell the two replies apart in httpResponse.
     */
    private final int TAG3 = 3;
    private final int TAG1 = 1;

    /**
     * Read once in initView and defaults to true when nothing is saved; it picks GuideActivity
     * over MainActivity.
     */
    Boolean isFristLogin;

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        isFristLogin = SPUtils.getBoolean(this, "isFirstLogin", true);
    }

    /**
     * Logs a user operation; the empty listener ignores the reply.
     */
    @Override
    public void setListener() {
        /**
         * 记录下这个时间段的用户操作
         */
        userOperation(this, 6, 4, 4, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean success, int code) {

            }
        });
    }


    @Override
    public void setOthers() {
        // Both requests are sent before the timer is posted, and navigation does not depend on
        // their replies.
        getSplash();
        getShoppingStart();
        Handler handler = mHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, isFristLogin ? GuideActivity.class : MainActivity.class);
                // Forwards the push bundle so MainActivity.setOthers can open the message screen.
                if (SplashActivity.this.getIntent().getBundleExtra("JPUSH_BUNDLE") != null)
                    intent.putExtra("JPUSH_BUNDLE", SplashActivity.this.getIntent().getBundleExtra("JPUSH_BUNDLE"));//接收极光推送
                startActivity(intent);
                // Finishing the splash screen keeps it out of the back stack.
                finish();
            }
        };
        handler.postDelayed(runnable, 3000);

    }

    /**
     * 开始获取设备信息
     */
    public void GetEquipmentInfo() {
        String 产品 = "产品 : " + Build.PRODUCT;
        String CPU_ABI = " CPU_ABI : " + Build.CPU_ABI;
        String 标签 = " 标签 : " + Build.TAGS;
        String 型号 = " 型号 : " + Build.MODEL;
        String SDK = " SDK : " + Build.VERSION.SDK;
        String ANDROID版本 = " Android 版本 : " + Build.VERSION.RELEASE;
        String 驱动 = " 驱动 : " + Build.DEVICE;
        String DISPLAY = " DISPLAY: " + Build.DISPLAY;
        String 品牌 = " 品牌 : " + Build.BRAND;
        String 基板 = " 基板 : " + Build.BOARD;
        String 设备标识 = " 设备标识 : " + Build.FINGERPRINT;
        String 版本号 = " 版本号 : " + Build.ID;
        String 制造商 = " 制造商 : " + Build.MANUFACTURER;
        String 用户 = " 用户 : " + Build.USER;
        String CPU_ABI2 = " CPU_ABI2 : " + Build.CPU_ABI2;
        String 硬件 = " 硬件 : " + Build.HARDWARE;
        String 主机地址 = " 主机地址 :" + Build.HOST;
        String 版本类型 = " 版本类型 : " + Build.TYPE;
        String 时间 = " 时间 : " + String.valueOf(Build.TIME);
        String RADIO = " Radio : " + Build.RADIO;
        String 序列号 = " 序列号 : " + Build.SERIAL;
        LogUtils.LogI("设备信息", 产品);
        LogUtils.LogI("设备信息", CPU_ABI);
        LogUtils.LogI("设备信息", 标签);
        LogUtils.LogI("设备信息", " VERSION_CODES.BASE: " + "1");
        LogUtils.LogI("设备信息", 型号);
        LogUtils.LogI("设备信息", SDK);
        LogUtils.LogI("设备信息", ANDROID版本);
        LogUtils.LogI("设备信息", 驱动);
        LogUtils.LogI("设备信息", DISPLAY);
        LogUtils.LogI("设备信息", 品牌);
        LogUtils.LogI("设备信息", 基板);
        LogUtils.LogI("设备信息", 设备标识);
        LogUtils.LogI("设备信息", 版本号);
        LogUtils.LogI("设备信息", 制造商);
        LogUtils.LogI("设备信息", 用户);
        LogUtils.LogI("设备信息", CPU_ABI2);
        LogUtils.LogI("设备信息", 硬件);
        LogUtils.LogI("设备信息", 主机地址);
        LogUtils.LogI("设备信息", " 未知信息 : " + "unknown");
        LogUtils.LogI("设备信息", 版本类型);
        LogUtils.LogI("设备信息", 时间);
        LogUtils.LogI("设备信息", RADIO);
        LogUtils.LogI("设备信息", 序列号);
        LogUtils.LogI("设备信息ANDROID_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        LogUtils.LogI("设备信息", "IMSI" + MacUtils.getIMSI(this));
        LogUtils.LogI("设备信息", "IMEI" + MacUtils.getIMEI(this));
    }

    /**
     * 启动页Banner接口
     */
    private void getSplash() {
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when the user is logged in; label 3 is sent in every case.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.put("access_token", App.getInstance().getToken());
        }
        map.put("label", 3);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getBanner(CreateRequestBodyUtil.createRequestBody(map)), SplashActivity.this, TAG1);
    }

    /**
     * 获取商城开启接口
     */
    private void getShoppingStart() {
        Map<String, Object> map = new HashMap<>();
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().goods_status(CreateRequestBodyUtil.createRequestBody(map)), SplashActivity.this, TAG3);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks cancels the pending navigation if the screen closes within the
        // three seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void httpResponse(Object object, boolean success, int code) {
        // Failed replies are ignored, so "show_shopping" keeps its earlier stored value.
        if (success) {
            switch (code) {
                case TAG1:
                    BaseModel<List<BannerBean>> baseModelBanner = (BaseModel<List<BannerBean>>) object;
                    if (baseModelBanner.code == 1) {
                        List<BannerBean> banners = baseModelBanner.data;
                        // Only the first banner is shown; an empty list leaves the image view as
                        // the layout set it.
                        if (banners.size() > 0) {
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(this).load(banners.get(0).image).apply(options)
                                    .into(splashAD);
                        }
                    }
                    break;
                case TAG3:
                    BaseModel baseModel = (BaseModel) object;
                    if (baseModel.code == 1) {
                        // data is compared to the string "1". Any other value, such as "0", stores
                        // false, and so does a reply code other than 1.
                        if (((String) baseModel.data).equals("1")) {
                            SPUtils.saveBoolean(this, "show_shopping", true);
                        } else {
                            SPUtils.saveBoolean(this, "show_shopping", false);
                        }
                    } else {
                        SPUtils.saveBoolean(this, "show_shopping", false);
                    }
                    break;
            }


        }
    }
}
