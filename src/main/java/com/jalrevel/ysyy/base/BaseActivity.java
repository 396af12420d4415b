/*
 * Serves as the shared parent for the app's screens. It runs a fixed setup sequence in onCreate
 * and ties lifecycle hooks to the activity stack, analytics and loading-dialog cleanup. It also
 * drives a reusable top bar. Each setter looks up the bar's views by id, so it works only after a
 * layout containing those ids is set. Clicks on the bar's left and right views come back through
 * onClick. Login checks read the token from App and open LoginActivity for a result. A delayed
 * timer requests camera, storage and audio permissions, and PermissionUtils reports back through
 * mGrant.
 */
package com.jalrevel.ysyy.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alivc.rtc.AliRtcEngine;
import com.jalrevel.mclibrary.activity.BugAboutActivity;
import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.port.BaseUI;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.live.PermissionUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *         Description：基础Activity
 * </pre>
 */
public abstract class BaseActivity extends com.jalrevel.mclibrary.basic.BaseActivity implements BaseUI, View.OnClickListener, HttpRxListener {

    protected static final String TAG = "BaseActivity";
    private RelativeLayout batRel;
    private TextView LeftText;
    private TextView TitleText;
    private TextView RightText;
    private OnTopBarLeftClickListener onTopBarLeftClickListener;
    /**
     * Becomes true only in setTopBarLeftClick. onClick needs both this flag and a non-null left
     * listener before it skips the default finish().
     */
    private boolean isFinish = false;
    private OnTopBarRightClickListener onTopBarRightClickListener;
    /**
     * Static, so one value is shared by every activity instance and subclass; a change made in one
     * screen is seen by all of them.
     */
    public static int page;             // 列表第几页
    public static int pageNum = 20;     // 每页多少条

    /**
     * Assigned at the end of onCreate, so it is still null while initView, setListener and
     * setOthers run on a first creation.
     */
    public AliRtcEngine mAliRtcEngine; // 核心类

    /**
     * Holds the pending permission timer from setUpSplash, so it can be cancelled on a repeat call
     * or in onDestroy.
     */
    private Disposable splashDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup steps share one try. If any step throws, the exception is only printed, the
        // remaining steps are skipped and the activity stays open.
        try {
            StatusbarUtil.setBgColorLight(this, R.color.view_bg, true);
            addActivity();         // 添加Activity到堆栈
            initView();            // 对控件初始化（获取）
            // Runs after initView and before setListener, so fields bound here are not yet set
            // inside initView.
            ButterKnife.bind(this); // 绑定ButterKnife
            setListener();         // 监听事件（activity重写操作）
            setOthers();           // 业务逻辑（activity重写操作）
            if (mAliRtcEngine == null) {
                mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();        // 打印到控制台上
        }
    }

    /**
     * 添加Activity到堆栈
     */
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);               // 添加Activity方法
    }

    // 获取错信息
    public void getErrorInfo(Exception e) {
        // Captures the full stack trace as text by printing it into an in-memory stream, stores
        // that text through App.setBug, then opens BugAboutActivity.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os);
        e.printStackTrace(ps);
        App.setBug(os.toString());              // setBug
        startActivity(new Intent(this, BugAboutActivity.class));
    }

    // 重新展示到屏幕上
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are paired here and in onPause, so a subclass overriding either method
        // must still call super to keep the pair.
        MobclickAgent.onResume(this);
    }

    // 暂停应用Page
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Activity销毁(页面停止)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog and removes this activity from the AppManager stack. It also
        // cancels a pending permission timer, so requestPermission never fires on a destroyed
        // activity.
        dismissLoading();                                           // 关闭正在加载
        AppManager.getAppManager().finishActivity(this);
        if (splashDisposable != null) {
            splashDisposable.dispose();
        }
    }

    /**
     * The Intent is built with the given context, but it is started from this activity.
     */
    public void openActivity(Context context, Class<?> cs) {
        startActivity(new Intent(context, cs));
    }

    // 根据token是否否为空，来判断是否跳转到登录
    public boolean checkLogin(final Activity context, final int request) {
        // An empty or null token counts as logged out. The method returns false at once while the
        // dialog is still showing; a login result comes back later through onActivityResult with
        // the given request code.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            new PromptThemeDialog(context, "是否跳转到登录？", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onLiftClick() {

                }

                @Override
                public void onRightClick() {
                    // Launched from this activity rather than from context, so the result is
                    // delivered to this activity's onActivityResult.
                    startActivityForResult(new Intent(context, LoginActivity.class), request);
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }

    public void defaultClick() {
        toastMsg("敬请期待");
    }

    public interface OnTopBarLeftClickListener {
        void OnClickTopBar(View v);
    }

    public interface OnTopBarRightClickListener {
        void OnClickTopBar(View v);
    }

    /**
     * Also sets isFinish, so afterwards the left view runs the listener instead of calling
     * finish(). Passing null still leaves finish() as the behaviour.
     */
    public void setTopBarLeftClick(OnTopBarLeftClickListener listener) {
        this.onTopBarLeftClickListener = listener;
        isFinish = true;
    }

    public void setTopBarRightClick(OnTopBarRightClickListener listener) {
        this.onTopBarRightClickListener = listener;
    }

    /**
     * Shows the title with an empty left view that routes to onClick, and hides the right view. If
     * no layout holding the public bar ids is set yet, findViewById returns null and the setters
     * throw.
     */
    public void setTopBar(String title) {
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        LeftText = (TextView) findViewById(R.id.public_left_text);
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        RightText = (TextView) findViewById(R.id.public_right_text);
        LeftText.setText("");
        LeftText.setVisibility(View.VISIBLE);
        LeftText.setOnClickListener(this);
        TitleText.setText(title);
        RightText.setClickable(false);
        RightText.setText("");
        RightText.setVisibility(View.INVISIBLE);
    }

    public void setTopBar(String left, String text, String right) {
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        LeftText = (TextView) findViewById(R.id.public_left_text);
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        RightText = (TextView) findViewById(R.id.public_right_text);
        // The literal "close" disables the left view and removes its compound drawables; any other
        // text is shown and routed to onClick. A null left or right throws NullPointerException at
        // equals.
        if (left.equals("close")) {
            LeftText.setClickable(false);
            LeftText.setCompoundDrawables(null, null, null, null);
        } else {
            LeftText.setText(left);
            LeftText.setVisibility(View.VISIBLE);
            LeftText.setOnClickListener(this);
        }
        TitleText.setText(text);
        // An empty right string hides the right view but keeps its space (INVISIBLE). Otherwise
        // the view is shown and its clicks go to the right listener.
        if (right.equals("")) {
            RightText.setClickable(false);
            RightText.setText("");
            RightText.setVisibility(View.INVISIBLE);
        } else {
            RightText.setText(right);
            RightText.setVisibility(View.VISIBLE);
            RightText.setClickable(true);
            RightText.setOnClickListener(this);
        }
    }

    public void setTopColor(String color) {
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a malformed string
        // makes it throw IllegalArgumentException.
        TitleText.setTextColor(Color.parseColor(color));
    }

    public void setTopBarBg(String bg) {
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        LeftText = (TextView) findViewById(R.id.public_left_text);
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        RightText = (TextView) findViewById(R.id.public_right_text);
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        // Any string containing '#' is parsed as a color, e.g. "#1A1A1A". Anything else, including
        // an empty string, falls back to opaque white.
        if (bg.contains("#")) {
            batRel.setBackgroundColor(Color.parseColor(bg));
        } else {
            batRel.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    public void setTopBarBg(int background) {
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        LeftText = (TextView) findViewById(R.id.public_left_text);
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        RightText = (TextView) findViewById(R.id.public_right_text);
        // The value 1 is treated as a marker for a fully transparent bar (alpha 00); any other
        // value is used as a drawable resource id. In both cases the title turns white and the
        // left view gets the white back selector.
        if (background == 1) {
            batRel.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        } else {
            batRel.setBackgroundResource(background);
        }
        TitleText.setTextColor(Color.rgb(255, 255, 255));
        Drawable drawable = getResources().getDrawable(R.drawable.bg_goback_selector_white);
        // setCompoundDrawables needs bounds already set on the drawable, which is why each setter
        // calls setBounds with the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTopRightColor(String str) {
        RightText = (TextView) findViewById(R.id.public_right_text);
        RightText.setTextColor(Color.parseColor(str));
    }

    public void setTopRightColor(int stringId) {
        RightText = (TextView) findViewById(R.id.public_right_text);
        // stringId is passed to getColor, so it must name a color resource.
        RightText.setTextColor(getResources().getColor(stringId));
    }

    public void setTopRightColor(int stringId, int drawableId) {
        RightText = (TextView) findViewById(R.id.public_right_text);
        // A color state list gives a colour per view state, e.g. a different colour while pressed.
        // The drawable goes into the right-hand slot of the right view.
        ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(stringId);
        if (colorStateList != null) {
            RightText.setTextColor(colorStateList);
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTopRightCall() {
        RightText = (TextView) findViewById(R.id.public_right_text);
        // Reaches onClick only if an earlier setter attached this activity as the right view's
        // listener; without a listener, callOnClick does nothing.
        RightText.callOnClick();
    }

    public void setTopLeftColor(int stringId, int drawableId) {
        LeftText = (TextView) findViewById(R.id.public_left_text);
        ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(stringId);
        if (colorStateList != null) {
            LeftText.setTextColor(colorStateList);
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        // Unlike setTopLeftDraw, this places the drawable in the right-hand slot of the left view,
        // after its text.
        LeftText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTopLeftColor(int drawableId) {
        LeftText = (TextView) findViewById(R.id.public_left_text);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTopRightBg(int background) {
        RightText = (TextView) findViewById(R.id.public_right_text);
        // Makes the right view visible again and routes its clicks to onClick, undoing the
        // INVISIBLE state that setTopBar may have left.
        RightText.setVisibility(View.VISIBLE);
        RightText.setBackgroundResource(background);
        RightText.setOnClickListener(this);
    }

    public void setTopRightDraw(int drawableId) {
        RightText = (TextView) findViewById(R.id.public_right_text);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(null, null, drawable, null);
        RightText.setVisibility(View.VISIBLE);
        RightText.setOnClickListener(this);
    }

    public void setTopLeftDraw(int drawableId) {
        LeftText = (TextView) findViewById(R.id.public_left_text);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(drawable, null, null, null);
        LeftText.setOnClickListener(this);
    }

    public void setTopLeftBg(int background) {
        LeftText = (TextView) findViewById(R.id.public_left_text);
        LeftText.setBackgroundResource(background);
        LeftText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A left click finishes the activity unless a listener was registered through
        // setTopBarLeftClick. A right click is ignored when no right listener is set.
        switch (view.getId()) {
            case R.id.public_left_text:
                if (onTopBarLeftClickListener != null && isFinish) {
                    onTopBarLeftClickListener.OnClickTopBar(view);
                } else finish();
                break;
            case R.id.public_right_text:
                if (onTopBarRightClickListener != null)
                    onTopBarRightClickListener.OnClickTopBar(view);
                break;
        }
    }

    public int dp(int value) {
        // Converts a dp value to pixels through Utils.dp2Px, with this activity as the context.
        return Utils.dp2Px(BaseActivity.this, value);
    }

    /**
     * 第三方分享
     */
    public void showShare(final Context mContext, final String sharUrl, String title, String imgUrl, String desc) {

        // An empty or null image URL is replaced with a fixed fallback thumbnail, so the share
        // card always has an image.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://p15.qhimg.com/bdm/64_64_/t01b8bdd92b3dcbc575.png";
        }

        UMImage image = new UMImage(mContext, imgUrl);

        UMWeb web = new UMWeb(sharUrl);

        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        // mContext must be an Activity, or this cast throws ClassCastException. The panel offers
        // exactly the three listed share targets.
        new ShareAction((Activity) mContext).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A completed share calls userOperation with typeId, model and action all
                        // set to 6 and an empty objId. The response is ignored.
                        userOperation(mContext, 6, 6, 6, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object object, boolean isSucceed, int requestNo) {

                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable arg1) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
    }

    protected void showErrorAndQuit(String content) {
        // Only shows the message as a toast; the activity stays open.
        toastMsg(content);
    }

    // 未登录时跳转到登录
    protected void isShowLogin() {
        // Unlike checkLogin, this opens LoginActivity directly without asking, using request code
        // 10001.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivityForResult(new Intent(this, LoginActivity.class), 10001);
        }
    }

    public void userOperation(final Context mContext, int typeId, int model, int action, String objId, HttpRxListener listener) {
    }

    // 延时一秒后请求权限
    public void setUpSplash() {
        // Permissions are requested one second after the call, on the main thread. The
        // subscription is kept and disposed in onDestroy.
        if (splashDisposable != null) {
            // Disposing the previous timer means a repeated call restarts the one-second wait
            // instead of requesting permissions twice.
            splashDisposable.dispose();
        }
        splashDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    requestPermission();
                });
    }

    // 权限获取
    private void requestPermission() {
        // Asks for camera, external storage read and write, and audio recording together; the
        // outcome comes back through mGrant.
        PermissionUtils.requestMultiPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                mGrant);
    }

    /**
     * Granting does nothing further. Cancelling shows a toast and closes this activity, so the
     * screen is left when the permissions are refused.
     */
    private PermissionUtils.PermissionGrant mGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
        }

        @Override
        public void onPermissionCancel() {
            toastMsg("请先给与权限！");
            finish();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handed to PermissionUtils together with mGrant; any other code
        // goes to the superclass unchanged.
        if (requestCode == 100) {                           // 当是授权的请求码
            PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mGrant);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // On a result for request code 100, the permissions are asked for again after 500 ms.
            // The Handler posts to the current thread's looper, which is the main thread inside
            // onActivityResult.
            new Handler().postDelayed(this::requestPermission, 500);
        }
    }
}
