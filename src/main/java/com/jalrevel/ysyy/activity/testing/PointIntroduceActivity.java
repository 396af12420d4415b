/*
 * Shows an introduction page for an exam point in a web view and sends the start button either
 * through order creation or straight to the next screen. initView reads the match id, point id,
 * apply status and page url from the intent, and setListener then wires the button and loads the
 * page. With applyStatus below 2 the button creates an order under request code 1; when that
 * order's attr is 1, the payment screen opens with code 6010. A RESULT_OK return submits the point
 * info under request code 2 and opens ChooseLevelActivity. With applyStatus 2 or more the button
 * opens ChooseLevelActivity directly.
 */
package com.jalrevel.ysyy.activity.testing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.x5web.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * @Description 考点页面
 */
public class PointIntroduceActivity extends BaseActivity {

    /**
     * Filled by PointIntroduceActivity$$ViewBinder; both views are null before binding and after
     * unbind.
     */
    @BindView(R.id.x5web_point_introduce)
    X5WebView x5webPointIntroduce;
    @BindView(R.id.btn_start_testing)
    Button btnStartTesting;      // 开始考试按钮

    /**
     * pointUrl stays null when the intent has no such extra, and x5WebSetting then loads its fixed
     * default page.
     */
    private int matchID = -1;
    private int pointId = -1;
    private int applyStatus = 0;
    private String pointUrl = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_point_introduce);
        // Each getIntExtra uses the field's current value as its default, so a missing extra
        // leaves -1 for the ids and 0 for the status.
        matchID = getIntent().getIntExtra("matchID", matchID);
        pointId = getIntent().getIntExtra("pointId", pointId);
        applyStatus = getIntent().getIntExtra("applyStatus", applyStatus);
        pointUrl = getIntent().getStringExtra("pointUrl");
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void setListener() {
        setTopBar("考点介绍");

        btnStartTesting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default status 0, and also 1, go through order creation; 2 and above skip
                // payment entirely.
                if (applyStatus < 2) {
                    CreateOrderTesting();
                } else {
                    nextActivity();
                }
            }
        });

        // The page loads only after the button is wired, and the url passed here may be null.
        x5WebSetting(pointUrl);
    }

    private void CreateOrderTesting() {
        // Without a stored token the user is sent to LoginActivity and no order request is made.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The loading indicator is dismissed in httpResponse, which gets this call's result
            // under request code 1.
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            // The order type is fixed at 6 and tied to this match through event_id; a missing
            // matchID is sent as -1.
            map.put("type", 6);
            map.put("event_id", matchID);
            Observable<BaseModel<CreateOrderInfo>> observable = RtRxOkHttp.getApiService().
                    createOrder(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        }
    }

    /**
     * Sends the point choice under request code 2; httpResponse only dismisses loading for this
     * code, and onActivityResult moves on to ChooseLevelActivity without waiting for the answer.
     */
    private void commitPointInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("testing_id", pointId);
        map.put("cid", matchID);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().
                commitPointInfo(CreateRequestBodyUtil.
                        createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean call, int requestCode) {
        dismissLoading();
        // When call is false, nothing happens beyond dismissing the loading indicator.
        if (call) {
            if (requestCode == 1) {
                BaseModel<CreateOrderInfo> data = (BaseModel<CreateOrderInfo>) result;
                // Code 1 is treated as success, and any other code shows the server's message. A
                // successful order whose attr is not 1 leads to no further step here.
                if (data.code == 1) {
                    if (data.data.attr == 1) {
                        // Code 6010 marks the payment screen; its outcome returns through
                        // onActivityResult.
                        startActivityForResult(new Intent(this, PayWxAliActivity.class).
                                putExtra("order_no", data.data.order_no), 6010);
                        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } else {
                    toastMsg(data.msg);
                }
            }
        }
    }

    public void nextActivity() {
        // Passes the same match id, status and point id on, so the next screen works with this
        // point.
        startActivity(new Intent(this, ChooseLevelActivity.class).
                putExtra("matchID", matchID).
                putExtra("applyStatus", applyStatus).
                putExtra("pointId", pointId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK from the payment screen both submits the
        // point info and opens ChooseLevelActivity.
        if (resultCode == RESULT_OK) {
            commitPointInfo();
            nextActivity();
        }
    }

    /**
     * Sets up the web view's page and chrome clients and its settings, then loads url, or a fixed
     * default when url is null, and syncs cookies.
     */
    public void x5WebSetting(String url) {

        // A scale of 100 starts the page at 100 percent zoom.
        x5webPointIntroduce.setInitialScale(100);
        x5webPointIntroduce.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps every link inside this web view instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String width = String.valueOf(ScreenUtils.getScreenSize(PointIntroduceActivity.this));
                // After each page finishes, this defines and runs a script that narrows any image
                // wider than the page body to the body's width. For example, a 1200 px image in a
                // 360 px body becomes 360 px wide.
                webView.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
                webView.loadUrl("javascript:ResizeImages();");
            }
        });

        x5webPointIntroduce.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen content such as a video takes the place of the R.id.x5web frame in
                // its parent. The frame, the shown view and the callback are saved so
                // onHideCustomView can swap them back.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.x5web);
                ViewGroup parent = (ViewGroup) frameLayout.getParent();
                parent.removeView(frameLayout);
                parent.addView(view);
                myVideoView = view;
                myNormalView = frameLayout;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // Tells the web view the custom view is gone, then puts the saved frame back in
                // place of the full-screen view. Both references are cleared, so a second hide
                // does nothing.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                    myVideoView = null;
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            // State shared by onShowCustomView and onHideCustomView; it is null whenever no custom
            // view is showing.
            View myVideoView, myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;
        });

        WebSettings webSetting = x5webPointIntroduce.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // JavaScript has to be on for the image-resizing script injected in onPageFinished.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to app-private directories that getDir creates
        // on demand.
        webSetting.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long time = System.currentTimeMillis();
        if (url == null) {
            x5webPointIntroduce.loadUrl("http://www.exam-portal.example");
        } else {
            x5webPointIntroduce.loadUrl(url);
        }
        // loadUrl returns before the page has loaded, so this logs only the time taken to start
        // the load.
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance has to run before getInstance can be used to sync cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }
}
