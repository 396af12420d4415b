/*
 * Shows the VIP membership page: a web view with the membership details, the price, and a buy or
 * renew button. setOthers requests VIP info under request code 2, and its reply supplies the page
 * URL and the fee. The button sends a create-order request under code 1; its reply either
 * completes a free purchase at once or opens the payment screen for the order number. Both replies
 * arrive in httpResponse, which tells them apart by code. onResume re-reads the stored user to
 * pick the join or renew texts and resumes a paused web view, and back navigation walks the web
 * history before closing the screen.
 */
package com.jalrevel.ysyy.activity.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.VipInfo;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.StateButton;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemberActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_price_realpay)
    TextView tvPrice;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;

    UserInfo userInfo;

    /**
     * Set when onPause has paused the web view, so onResume resumes it only after a matching
     * pause.
     */
    public Boolean isOnPause = false;

    /**
     * Holds a fixed starting address until the VIP-info reply replaces it with vip_url.
     * onConfigurationChanged reloads whichever value is current.
     */
    String targetUrl;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_member_mine);
        targetUrl = "http://www.vip.example";
        // Read here and again in onResume, which picks the button and title text from its vip_conf.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
    }

    @Override
    public void setListener() {
        btnBuy.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // Zoom and the built-in zoom controls follow the "supportZoom" intent extra, which
        // defaults to off.
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(supportZoom);
        webView.getSettings().setBuiltInZoomControls(supportZoom);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Network images are blocked while a page loads and unblocked in onPageFinished, so the
        // text appears before the images are fetched.
        webView.getSettings().setBlockNetworkImage(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Web links load in this same web view, and any other scheme goes to an
                    // ACTION_VIEW intent. Returning true always tells the web view that the app
                    // has handled the URL itself.
                    if ((url.startsWith("http") || url.startsWith("https"))) {
                        webView.loadUrl(url);
                    } else {
                        // Otherwise allow the OS to handle things like tel, mailto, etc.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If no app accepts the intent, the exception is printed and the link does
                    // nothing.
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in setListener, and turns automatic image loading on
                // if it was off.
                webView.getSettings().setBlockNetworkImage(false);
                if (!webView.getSettings().getLoadsImagesAutomatically())
                    webView.getSettings().setLoadsImagesAutomatically(true);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 makes the bar visible again, so each new navigation shows
                // the bar once more.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {//开始加载网页时显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void setOthers() {
        getVipInfo();
        // The top-bar back arrow uses the same path as the back key: web history first, then
        // finish.
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                solvebBack();
            }
        });
    }


    /**
     * 购买VIP
     */
    private void buyVIP() {
        // With no token the user goes to login, and no order is created.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            map.put("type", 3);//用户购买VIP
            Observable<BaseModel<CreateOrderInfo>> createOder = RtRxOkHttp.getApiService().createOrder(CreateRequestBodyUtil.createRequestBody(map));
            // Request code 1 routes the reply to the purchase branch in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(createOder, this, 1);
        }
    }


    /**
     * 获取会员信息
     */
    private void getVipInfo() {
        // The reply, under code 2, fills in the page URL and the price label.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("model", 1);
        Observable<BaseModel<VipInfo>> observable = RtRxOkHttp.getApiService().getVIPInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object o, boolean success, int code) {
        dismissLoading();
        if (success) {
            switch (code) {
                case 1://购买VIP
                    BaseModel<CreateOrderInfo> create = (BaseModel<CreateOrderInfo>) o;
                    if (create.code == 1) {
                        // attr 0 means the purchase finished without payment. The code shows a
                        // toast, posts UserInfoChangeEvent so other screens can refresh, and calls
                        // onResume to redraw the button and title. Any other attr opens
                        // PayWxAliActivity with order_no under request code 6010, and
                        // onActivityResult handles the outcome.
                        if(create.data.attr==0){
                            toastMsg("购买成功");
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                            onResume();
                        }else {
                            startActivityForResult(new Intent(this, PayWxAliActivity.class).putExtra("order_no", create.data.order_no), 6010);
                        }
                    } else {
                        // The server's own message is shown when the order is refused.
                        toastMsg(create.msg);
                    }
                    break;
                case 2://获取会员信息
                    BaseModel<VipInfo> vipInfo = (BaseModel<VipInfo>) o;
                    if (vipInfo.code == 1) {
                        // The server URL replaces the default, so later reloads in
                        // onConfigurationChanged use it. The price is shown as the fee followed by
                        // the unit text.
                        targetUrl = vipInfo.data.vip_url;
                        webView.loadUrl(targetUrl);
                        tvPrice.setText(vipInfo.data.vip_fee + "虫币");
                    }
                    break;
            }
        }
    }

    public void solvebBack() {
        // Back steps through the web page history first and closes the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();// goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // WebView.onPause is called by reflection. If that throws, the exception is
                // printed and isOnPause stays false, so onResume will not resume the web view.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reloads the current targetUrl on a configuration change, then passes the change to the
        // superclass.
        webView.loadUrl(targetUrl);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, including the direct call after a free purchase, so the texts
        // below follow the latest stored user.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        // No user or status 0 gives the join text. Any other status gives the renewal text.
        if (userInfo == null || userInfo.vip_conf.getVip_status() == 0) {
            btnBuy.setText("开通会员");
            setTopBar("开通超级会员");
        } else {
            btnBuy.setText("续费会员");
            setTopBar("续费超级会员");
        }

        try {
            // The web view is resumed only if onPause paused it, and the flag is cleared even when
            // webView is null.
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the system never closes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            solvebBack();
            return true;// 返回true
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the buy button starts a request; other ids get just the superclass handling.
        switch (v.getId()) {
            case R.id.btn_buy:
                buyVIP();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When payment succeeds, the code posts the user-change event, shows a toast, returns
        // result code 6010 to the caller and closes. Any other result leaves the page open.
        if (requestCode == 6010 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new UserInfoChangeEvent());
            toastMsg("会员购买成功");
            setResult(6010);
            finish();
        }
    }
}
