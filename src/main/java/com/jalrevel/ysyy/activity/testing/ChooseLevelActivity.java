/*
 * Shows the exam levels for a match and lets the user switch level from a list dialog. It displays
 * each level's page in an embedded X5 web view before moving on to the application form. The level
 * list is fetched with the match id, and on success the first entry is preselected, filling the
 * label, levelId, fid and the page. Choosing another entry in the dialog replaces those same
 * fields and reloads the web view. The top-right button passes the match, point and level ids,
 * applyStatus and fid to TestApplyInfoActivity, and saves levelId with SPUtils.
 */
package com.jalrevel.ysyy.activity.testing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ListSelectorDialog;
import com.jalrevel.ysyy.entity.DialogListInfo;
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
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * 选择等级
 */

public class ChooseLevelActivity extends BaseActivity {

    @BindView(R.id.x5web_level)
    X5WebView x5webLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * matchID and pointId come from the intent and stay -1 when the extra is missing. levelId and
     * fid are set only by the first list entry or by a dialog pick.
     */
    private int matchID = -1;
    private int pointId = -1;
    private int levelId = -1;
    private int fid = -1;
    private List<DialogListInfo> dialogListInfoList;
    /**
     * applyStatus defaults to 0 and is passed through to the next screen unchanged.
     */
    private int applyStatus = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_level);
        matchID = getIntent().getIntExtra("matchID", matchID);
        applyStatus = getIntent().getIntExtra("applyStatus", applyStatus);
        pointId = getIntent().getIntExtra("pointId", pointId);
    }

    @Override
    public void setListener() {
        setTopBar("", "考试等级", "下一步");
        setTopRightColor(R.color.text_default);

        tvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPointDialog();
            }
        });

        // The level list is requested from setListener, right after the label's click handler is
        // installed.
        getTestingLevelList();
    }

    @Override
    public void setOthers() {
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // No guard applies here. If no level was loaded, levelId and fid are still -1 and
                // are sent as such.
                startActivity(new Intent(ChooseLevelActivity.this, TestApplyInfoActivity.class)
                        .putExtra("matchID", matchID)
                        .putExtra("pointId", pointId)
                        .putExtra("levelId", levelId)
                        .putExtra("applyStatus", applyStatus)
                        .putExtra("fid", fid));
                // The saved value is the same levelId just put into the intent.
                SPUtils.saveInt(ChooseLevelActivity.this, "levelId", levelId);
            }
        });
    }

    public void getTestingLevelList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Only the match id, under the key kid, goes into the request body. Type 2 ties the reply
        // to httpResponse.
        params.put("kid", matchID);
        Observable<BaseModel<List<DialogListInfo>>> apply = RtRxOkHttp.getApiService().getTestingLevelList(CreateRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(apply, this, 2);
    }


    @Override
    public void httpResponse(Object t, boolean isSus, int type) {
        dismissLoading();
        if (isSus && type == 2) {
            BaseModel<List<DialogListInfo>> tBaseModel = (BaseModel<List<DialogListInfo>>) t;
            if (tBaseModel.code == 1) {
                dialogListInfoList = tBaseModel.data;
                // An empty list leaves the label, the page and both ids untouched, so levelId and
                // fid remain -1.
                if (dialogListInfoList.size() > 0) {
                    tvLevel.setText(dialogListInfoList.get(0).name);
                    x5WebSetting(dialogListInfoList.get(0).url);
                    // This marks the first entry as checked for the dialog. showPointDialog still
                    // recomputes every flag from levelId before showing it.
                    dialogListInfoList.get(0).is_check = true;
                    levelId = dialogListInfoList.get(0).id;
                    fid = dialogListInfoList.get(0).fid;
                }
            } else {
                toastMsg(tBaseModel.msg);
            }
        }


    }


    private void showPointDialog() {
        // Until the list has loaded, tapping the label does nothing.
        if (dialogListInfoList == null) {
            return;
        }
        // Checks each entry whose id equals levelId and unchecks the rest, so the dialog opens on
        // the current choice.
        for (DialogListInfo info : dialogListInfoList) {
            if (info.id == levelId) {
                info.is_check = true;
            } else {
                info.is_check = false;
            }
        }
        ListSelectorDialog dialog = new ListSelectorDialog(this);
        dialog.showSelectDialog("请选择考点", dialogListInfoList, new ListSelectorDialog.OnSelectItemListener() {
            @Override
            public void itemInfo(DialogListInfo dialogListInfo) {
                // A pick turns the next button blue, updates the label and ids, and reloads the
                // web view with the new level's url.
                setTopRightColor(R.color.text_blue);
                tvLevel.setText(dialogListInfo.name);
                levelId = dialogListInfo.id;
                fid = dialogListInfo.fid;
                x5WebSetting(dialogListInfo.url);
            }
        });
    }


    public void x5WebSetting(String url) {
        // Each call reinstalls both clients and all settings on the same web view before loading
        // the new url.
        x5webLevel.setInitialScale(100);

        x5webLevel.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String.valueOf(ScreenUtils.getScreenSize(ChooseLevelActivity.this));
                //img resize
                webView.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
                webView.loadUrl("javascript:ResizeImages();");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load every link itself instead of handing it
                // elsewhere.
                return false;
            }
        });

        x5webLevel.setWebChromeClient(new WebChromeClient() {
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsConfirm(WebView webView, String pageUrl, String message, JsResult result) {
                return super.onJsConfirm(webView, pageUrl, message, result);
            }

            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen content swaps the view with id x5web out of its parent. The removed
                // view and the callback are kept so that onHideCustomView can put the view back.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.x5web);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }


            @Override
            public void onHideCustomView() {
                // Tells the page that the custom view is hidden, then puts the saved normal view
                // back into the video view's parent. Each step is skipped when there is nothing to
                // undo.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                    myVideoView = null;
                }

            }

            @Override
            public boolean onJsAlert(WebView webView, String pageUrl, String message,
                                     JsResult result) {
                return super.onJsAlert(null, pageUrl, message, result);
            }
        });

        WebSettings webSetting = x5webLevel.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical size cap on the app cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) creates or returns app-private directories for the cache,
        // databases and geolocation data.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);


        long time = System.currentTimeMillis();
        // A null url, which can come from a list entry, falls back to the fixed site address.
        if (url == null) {
            url = "http://www.exam-site.example";
        }
        x5webLevel.loadUrl(url);

        // This measures only the call to loadUrl, which returns before the page finishes loading.
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance has to come before getInstance().sync(), because the manager does not
        // exist until it is created.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


}
