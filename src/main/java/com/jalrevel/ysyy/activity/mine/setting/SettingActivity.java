/*
 * Shows the account settings screen and routes each row tap to its action. The base activity's
 * hooks split the setup: initView sets the layout and stores the context, setListener sends all
 * eight rows to onClick, and setOthers fills in the version label, cache size and notification
 * state. A version check is sent as request method 1 and comes back through httpResponse, which
 * opens an update dialog. The notification settings screen is started with request code 1520 so
 * that onActivityResult can refresh the push state on return. Clearing the cache and logging out
 * both need a token and ask for confirmation first.
 */
package com.jalrevel.ysyy.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.activity.VersionUpdateActivity;
import com.jalrevel.mclibrary.dialog.UpdateDialog;
import com.jalrevel.mclibrary.utils.currency.ClearCacheUtil;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.VersionInfo;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：设置页
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_setting_push_state)
    TextView tvSettingPushState;                 //推送状态
    @BindView(R.id.tv_setting_change_password)
    TextView tvSettingChangePassword;           //修改密码
    @BindView(R.id.tv_setting_bound_others)
    TextView tvSettingBoundOthers;               //绑定其他平台
    @BindView(R.id.tv_setting_check_update)
    TextView tvSettingCheckUpdate;              //检查更新
    @BindView(R.id.tv_setting_cache_size)
    TextView tvSettingCacheSize;                //清除缓存
    @BindView(R.id.tv_setting_contact_us)
    TextView tvSettingContactUs;                //联系我们
    @BindView(R.id.tv_setting_about_us)
    TextView tvSettingAboutUs;                  //关于我们
    @BindView(R.id.tv_setting_exit)
    TextView tvSettingExit;                     //退出登录

    /**
     * Holds this activity once initView has run; dialogs, intents and the cache utilities use it,
     * so they must not run before initView.
     */
    private Context context;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_setting);
        context = this;
    }

    @Override
    public void setListener() {
        tvSettingPushState.setOnClickListener(this);
        tvSettingChangePassword.setOnClickListener(this);
        tvSettingBoundOthers.setOnClickListener(this);
        tvSettingCheckUpdate.setOnClickListener(this);
        tvSettingCacheSize.setOnClickListener(this);
        tvSettingContactUs.setOnClickListener(this);
        tvSettingAboutUs.setOnClickListener(this);
        tvSettingExit.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("设置");

        // The row shows the value from Utils.getVersionName prefixed with v; for example, "2.3.1"
        // becomes "v2.3.1".
        tvSettingCheckUpdate.setText("v" + Utils.getVersionName(this));

        getCacheSize();
        checkNotifySetting();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base onClick always runs first; when isFastClick reports a repeated tap, the row's
        // own action is skipped.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_setting_push_state:
                spickSet();
                break;
            case R.id.tv_setting_change_password:
                // The password screen opens only when the stored user's country_id equals 86; for
                // any other value a toast asks the user to contact customer service.
                if (86 == App.getInstance().getDataBasic().getUserInfo().country_id) {
                    openActivity(this, PsWdChangeActivity.class);
                } else {
                    toastMsg("非大陆手机号暂不支持修改密码，请联系客服");
                }
                break;
            case R.id.tv_setting_bound_others:
                openActivity(this, AccountBindingActivity.class);
                break;
            case R.id.tv_setting_check_update:
                verifiVersion();
                break;
            case R.id.tv_setting_cache_size:
                cacheSize();
                break;
            case R.id.tv_setting_contact_us:
                openActivity(this, ContactUsActivity.class);
                break;
            case R.id.tv_setting_about_us:
                // The about page opens in WebActivity, which receives the page address and the
                // title in the webUrl and webTitle extras.
                Intent i = new Intent(context, WebActivity.class);
                i.putExtra("webUrl", "http://www.company.example/index/index/about");
                i.putExtra("webTitle", "关于我们");
                startActivity(i);
                break;
            case R.id.tv_setting_exit:
                exitLoging();
                break;
        }
    }

    /**
     * 计算缓存
     */
    private void getCacheSize() {
        try {
            // If measuring or formatting the cache throws, the error is printed and the label
            // keeps its previous text.
            long totalCacheSize = ClearCacheUtil.getTotalCacheSize(context);
            String formatSize = ClearCacheUtil.getFormatSize(totalCacheSize);
            tvSettingCacheSize.setText(formatSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本检查更新
     */
    public void verifiVersion() {
        // The request body carries model_status 1 and the installed version code. The final
        // argument 1 passed to createRtRx is the method id that httpResponse checks.
        Map<String, Object> maps = new HashMap<>();
        maps.put("model_status", 1);
        maps.put("android_number", Utils.getVersionCode(context));
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getVersion(CreateRequestBodyUtil.createRequestBody(maps)), this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean state, int method) {
        // Only successful responses for method 1 are handled; failed responses and other method
        // ids are ignored here.
        if (state) {
            if (method == 1) {
                BaseModel<VersionInfo> baseModel = (BaseModel<VersionInfo>) o;
                // A code of 1 means version data came back. For any other code, the server's msg
                // is shown as a toast.
                if (null != baseModel && 1 == baseModel.code) {
                    final VersionInfo versionInfo = baseModel.data;
                    showUpdate(versionInfo);
                    // version_open must be a numeric string such as "1"; parseInt throws
                    // otherwise. The parsed value is stored in the app's shared data only after
                    // the dialog has been shown.
                    int versionOpen = Integer.parseInt(versionInfo.version_open);
                    App.getInstance().dataBasic.setVersionOpen(versionOpen);
                } else {
                    toastMsg(baseModel.msg);

                }
            }
        }
    }

    private void showUpdate(final VersionInfo versionInfo) {

        // The title is "更新至" followed by version_name. Confirming starts VersionUpdateActivity
        // with version_path as url, type "apk" and a waiting message.
        UpdateDialog updateDialog = new UpdateDialog(SettingActivity.this, "更新至" + versionInfo.version_name, versionInfo.version_desc, new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                Intent i = new Intent(SettingActivity.this, VersionUpdateActivity.class);
                i.putExtra("url", versionInfo.version_path);
                i.putExtra("type", "apk");
                i.putExtra("msg", "版本更新中请稍候");
                startActivity(i);
            }
        });
        // A version_force of 1 passes true to setOnlyInfo and any other value passes false; the
        // dialog decides what that flag changes.
        if (versionInfo.version_force == 1) {
            updateDialog.setOnlyInfo(true);
        } else {
            updateDialog.setOnlyInfo(false);
        }
        updateDialog.show();
    }

    /**
     * 校验通知设置是否打开
     */
    private void checkNotifySetting() {
        // Reads the app-level notification switch and shows 开启 when it is on and 关闭 when it is
        // off.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean areNotificationEnables = manager.areNotificationsEnabled();
        if (areNotificationEnables) {
            tvSettingPushState.setText("开启");
        } else {
            tvSettingPushState.setText("关闭");
        }
    }

    /**
     * 跳转到设置页
     */
    private void spickSet() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package name and uid are put under more than one key, so the same intent serves
            // settings screens that expect either naming.
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.media.tv.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            // Request code 1520 is what onActivityResult matches to re-read the notification state
            // when the user comes back.
            startActivityForResult(intent, 1520);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            // If starting the notification screen throws, for example because no activity handles
            // that action, this package's app details screen opens instead, with the same request
            // code.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1520);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not used; coming back from settings is enough, because the user
        // may have changed the switch there.
        if (requestCode == 1520) {
            checkNotifySetting();
        }
    }

    /**
     * 设置中的退出登录
     */
    private void exitLoging() {
        // Without a token the login screen opens instead of the logout prompt.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
        } else {
            PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "退出登录", "确定退出当前账号？", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onLiftClick() {

                }

                @Override
                public void onRightClick() {
                    // On confirm, the login is cleared, a SelectHomePage event goes to subscribers
                    // of the default EventBus, and this screen closes. The left button's callback
                    // is empty.
                    App.getInstance().setOutLogin();
                    EventBus.getDefault().post(new SelectHomePage());
                    finish();
                }
            });
            promptThemeDialog.show();
        }
    }

    /**
     * 清除缓存
     */
    private void cacheSize() {
        // Clearing the cache also needs a token; without one, the login screen opens and nothing
        // is deleted.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
        } else {
            PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "清除缓存", "确定清除缓存吗？", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onLiftClick() {

                }

                @Override
                public void onRightClick() {
                    //清除缓存
                    ClearCacheUtil.clearAllCache(context);
                    // Measuring again after clearing updates the label to the new size.
                    getCacheSize();
                }
            });
            promptThemeDialog.show();
        }

    }

}
