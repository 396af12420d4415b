/*
 * Exam-point picker screen. The user first picks a province, city and district, then picks an exam
 * point for the match passed in the intent, while an X5 web view shows a page whose URL comes from
 * the server. setListener starts two requests, the city tree (code 1) and the intro URL (code 3);
 * the point list (code 2) is fetched only on demand. httpResponse sends each reply to its branch
 * by request code. Choosing a region sets xId and clears any chosen point. The top-right button
 * opens PointIntroduceActivity only after a region and a point are chosen.
 */
package com.jalrevel.ysyy.activity.testing;

import android.content.Context;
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
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.dialog.ListSelectorDialog;
import com.jalrevel.ysyy.dialog.MaatchAreaPickerDialog;
import com.jalrevel.ysyy.entity.DialogListInfo;
import com.jalrevel.ysyy.event.MatchListEvent;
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

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 选择考点
 */

public class ChoosePointActivity extends BaseActivity {
    @BindView(R.id.x5web_point_teacher)
    X5WebView x5webPointTeacher;
    @BindView(R.id.tv_point_city)
    TextView tvPointCity;
    @BindView(R.id.tv_point_centre)
    TextView tvPointCentre;

    /**
     * District id from the region picker; null means no region is chosen yet. Both the point
     * request and the top-right button check it first.
     */
    private String xId = null;

    /**
     * Stays -1 when the intent lacks "matchID". getPointList refuses to request while it is -1,
     * but getHostIntroduceUrl still sends it as "kid".
     */
    private int matchID = -1;
    /**
     * -1 means no point is selected. It is set by the point dialog and reset to -1 whenever the
     * region changes.
     */
    private int pointId = -1;
    /**
     * Not used here except to be forwarded to PointIntroduceActivity.
     */
    private int applyStatus = 0;
    private String pointUrl = null;

    /**
     * Province list whose children are cities, whose children are districts. It is null until
     * request 1 succeeds.
     */
    private List<CityInfo> cityInfoList;
    /**
     * Point list cached for the current region, so reopening the dialog needs no new request.
     * Setting it to null forces a refetch.
     */
    private List<DialogListInfo> dialogListInfoList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_point);
        // The default values remain when an extra is absent.
        matchID = getIntent().getIntExtra("matchID", matchID);
        applyStatus = getIntent().getIntExtra("applyStatus", applyStatus);
    }

    @Override
    public void setListener() {
        setTopBar("", "选择考点", "下一步");
        setTopRightColor(R.color.text_default);
        setTopBarRightClick(new BaseActivity.OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // Checks are ordered: a missing region is reported before a missing point, because
                // a point can only be chosen after a region.
                if (xId == null) {
                    toastMsg("请选择地区");
                } else if (pointId != -1) {
                    Intent intent = new Intent(ChoosePointActivity.this, PointIntroduceActivity.class);
                    intent.putExtra("pointId", pointId);
                    intent.putExtra("pointUrl", pointUrl);
                    intent.putExtra("matchID", matchID);
                    intent.putExtra("applyStatus", applyStatus);
                    startActivity(intent);
                    // The chosen point id is also saved to shared preferences under "pointId" each
                    // time the user proceeds.
                    SPUtils.saveInt(ChoosePointActivity.this, "pointId", pointId);
                } else {
                    toastMsg("请选择考点");
                }
            }
        });

        // Both clicks go to this activity's onClick, which dispatches by view id.
        tvPointCity.setOnClickListener(this);
        tvPointCentre.setOnClickListener(this);

        // Each of these calls shows the loading indicator, and httpResponse dismisses it on every
        // reply.
        getCityData();
        getHostIntroduceUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same event is posted on resume and on pause, so listeners are notified on both
        // transitions.
        EventBus.getDefault().post(new MatchListEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new MatchListEvent());
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The region picker opens only when the city data is loaded; otherwise showCity
            // fetches it again.
            case R.id.tv_point_city:
                showCity();
                break;
            case R.id.tv_point_centre:
                getPointList();
                break;
        }
    }

    private void getCityData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<CityInfo>>> cityData = RtRxOkHttp.getApiService()
                .getCitys(CreateRequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(cityData, this, 1);
    }

    /**
     * Guards in order: a known match, then a chosen region, then the cache. A request goes out
     * only when all pass and no list is cached.
     */
    public void getPointList() {
        if (matchID == -1) {
            toastMsg("暂时无法获取考点信息，请联系管理员！");
        } else {
            if (xId == null) {
                toastMsg("请先选择地区！");
            } else {
                if (dialogListInfoList != null) {
                    showPointDialog();
                } else {
                    showLoading();
                    Map<String, Object> map = new HashMap<>();
                    map.put("cid", matchID);
                    // The filter pairs the match id as "cid" with the chosen district id as
                    // "cityid".
                    map.put("cityid", xId);
                    Observable<BaseModel<List<DialogListInfo>>> pointCentre = RtRxOkHttp.getApiService()
                            .getPointCentre(CreateRequestBodyUtil.createRequestBody(map));
                    // Code 2 makes httpResponse cache the list and open the dialog straight away.
                    RtRxOkHttp.getInstance().createRtRx(pointCentre, this, 2);
                }
            }
        }
    }

    public void getHostIntroduceUrl() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("kid", matchID);
        Observable<BaseModel<String>> hostIntroduceUrl = RtRxOkHttp.getApiService()
                .getHostIntroduceUrl(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(hostIntroduceUrl, this, 3);
    }

    @Override
    public void httpResponse(Object tag,boolean result, int requestCode) {
        // The indicator is dismissed even when result is false. A failed request then shows
        // nothing further, because only the true branch acts.
        dismissLoading();
        if (result) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<CityInfo>> baseModel = (BaseModel<List<CityInfo>>) tag;
                    // A code of 1 means success. Any other code shows the server's msg.
                    if (baseModel.code == 1) {
                        // This only stores the data and does not open the picker, so the user taps
                        // the region field again once the data arrives.
                        cityInfoList = baseModel.data;
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
                case 2:
                    BaseModel<List<DialogListInfo>> baseModel2 = (BaseModel<List<DialogListInfo>>) tag;
                    if (baseModel2.code == 1) {
                        dialogListInfoList = baseModel2.data;
                        showPointDialog();
                    } else {
                        toastMsg(baseModel2.msg);
                    }
                    break;
                case 3:
                    BaseModel<String> baseModel3 = (BaseModel<String>) tag;
                    if (baseModel3.code == 1) {
                        String data = baseModel3.data;
                        x5WebSetting(data);
                    } else {
                        // When the server does not return a URL, the web view is still set up and
                        // loads the fixed default page.
                        x5WebSetting(null);
                    }
                    break;
            }
        }
    }

    private void showCity() {
        // A tap before the city data has loaded only triggers a new fetch.
        if (cityInfoList == null) {
            getCityData();
        } else {
            MaatchAreaPickerDialog.Builder cityBuilder = new MaatchAreaPickerDialog.Builder(ChoosePointActivity.this)
                    .setData(cityInfoList)
                    .setOnDateSelectedListener(new MaatchAreaPickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int provinceIndex, int cityIndex, int districtIndex) {
                            if (cityInfoList != null) {
                                CityInfo provinceInfo = cityInfoList.get(provinceIndex);
                                if (provinceInfo != null) {
                                    CityInfo cityInfo = provinceInfo.children.get(cityIndex);
                                    CityInfo districtInfo = cityInfo.children.get(districtIndex);
                                    tvPointCity.setText(provinceInfo.name + "-" + cityInfo.name + "-" + districtInfo.name);
                                    xId = districtInfo.id;
                                    // A new region invalidates the previous point choice. The
                                    // cached list, pointId, pointUrl and the point text are all
                                    // cleared, and the top-right color is reset to the default to
                                    // show that the button is not ready.
                                    dialogListInfoList = null;
                                    setTopRightColor(R.color.text_default);
                                    tvPointCentre.setText("");
                                    tvPointCentre.setHint("请选择考点");
                                    pointId = -1;
                                    pointUrl = null;
                                }
                            }
                        }
                    });
            cityBuilder.create().show();
        }
    }

    /**
     * 单选对话
     */
    private void showPointDialog() {
        // Marks as checked only the entry whose id equals the current pointId, so the dialog opens
        // showing the existing choice; while pointId is -1, normally no entry is checked.
        for (DialogListInfo listInfo : dialogListInfoList) {
            if (listInfo.id == pointId) {
                listInfo.is_check = true;
            } else {
                listInfo.is_check = false;
            }
        }
        ListSelectorDialog dialog = new ListSelectorDialog(this);
        dialog.showSelectDialog("请选择考点", dialogListInfoList, new ListSelectorDialog.OnSelectItemListener() {
            @Override
            public void itemInfo(DialogListInfo data) {
                // The blue top-right color signals that the button can now proceed, since a point
                // is chosen.
                setTopRightColor(R.color.text_blue);
                tvPointCentre.setText(data.name);
                pointId = data.id;
                // The point's url is kept so it can be handed to PointIntroduceActivity with the
                // id.
                pointUrl = data.url;
            }
        });
    }

    /**
     * Installs the page and chrome clients, applies the settings, and loads str or the default
     * URL. It runs once per intro-URL reply.
     */
    public void x5WebSetting(String str) {
        x5webPointTeacher.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load every link itself, without leaving the
                // app.
                return false;
            }
        });

        //设置video，注意WebChromeClient有很多个版本，一定要使用使用X5WebView协议里的
        x5webPointTeacher.setWebChromeClient(new WebChromeClient() {
            // These three fields hold state shared by the two custom-view callbacks: the
            // full-screen view, the view it replaced, and the callback to notify when hiding.
            private View myVideoView;
            private View myNormalView;
            private IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Replaces the layout's x5web frame with the full-screen view in the same parent,
                // and keeps the frame so onHideCustomView can put it back.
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

                // The callback is notified once and then cleared, so a repeated hide does not
                // notify it twice.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Restores the saved frame into the parent of the full-screen view. myNormalView
                // is kept, so a later show and hide can reuse the same swap.
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                    myVideoView = null;
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String s1, JsResult jsResult) {
                return super.onJsAlert(null, url, s1, jsResult);
            }
        });

        WebSettings webSetting = x5webPointTeacher.getSettings();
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
        // The cache size is set to the largest long, so no size limit is applied here.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The cache, database and geolocation data go in directories created with MODE_PRIVATE,
        // which belong to this app.
        webSetting.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Start time for the "time-cost" log below, which measures only the loadUrl call.
        long time = System.currentTimeMillis();
        if (str == null) {
            x5webPointTeacher.loadUrl("http://www.exam-site.example");
        } else {
            x5webPointTeacher.loadUrl(str);
        }

        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // The cookie manager is created with this activity as context before it syncs the cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }
}
