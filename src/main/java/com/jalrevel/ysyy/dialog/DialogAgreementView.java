/*
 * Shows a modal dialog with a title, an embedded X5 web page and a cancel and a confirm button,
 * and reports which button was tapped. The constructor only stores the context, title and address.
 * onCreate binds the views, calls x5WebSetting to configure and load the page, and then wires the
 * buttons. Each button calls the optional listener first and then dismisses. Back presses and
 * outside touches are disabled, so a button tap is the only way this code closes the dialog.
 */
package com.jalrevel.ysyy.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.views.x5web.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class DialogAgreementView extends Dialog {

    /**
     * Used by x5WebSetting to create the private storage directories and to start cookie syncing.
     */
    public Context mContext;
    /**
     * Read only in onCreate, so changing them after the dialog has been shown has no effect. A
     * null url makes x5WebSetting load a fixed default address.
     */
    public String title, url;

    /**
     * May stay null; the buttons still dismiss the dialog, just without a callback.
     */
    public OnOptionClickListener onOptionClickListener;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Nothing is inflated here, so every view field stays null until the dialog is first shown and
     * onCreate runs.
     */
    public DialogAgreementView(Context context, String title, String url) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.title = title;
        this.url = url;
    }

    /**
     * Bound in onCreate; null before the dialog has been shown.
     */
    public TextView tvWebDialogTitle;
    public X5WebView webDialogContent;
    public Button btnWebDialogCancel, btnWebDialogConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_view);
        tvWebDialogTitle = (TextView) findViewById(R.id.tv_web_dialog_title);
        webDialogContent = (X5WebView) findViewById(R.id.web_dialog_content);
        btnWebDialogCancel = (Button) findViewById(R.id.btn_web_dialog_cancel);
        btnWebDialogConfirm = (Button) findViewById(R.id.btn_web_dialog_confirm);

        // The title is shown exactly as passed; a null title leaves the text view empty.
        tvWebDialogTitle.setText(title);

        // Must run after webDialogContent is bound above, because every setting and the page load
        // go through that view.
        x5WebSetting();

        btnWebDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss, so the listener still sees the dialog as
                // showing.
                if (onOptionClickListener != null) {
                    onOptionClickListener.OnCancel();
                }
                dismiss();
            }
        });

        btnWebDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionClickListener != null) {
                    onOptionClickListener.OnConfirm();
                }
                dismiss();
            }
        });

        // With both flags false, neither outside touches nor the back key close the dialog; only
        // the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void x5WebSetting() {
        // Returning false from shouldOverrideUrlLoading keeps every link loading inside this view
        // instead of handing it to another app.
        webDialogContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        webDialogContent.setWebChromeClient(new WebChromeClient() {

            // Shared between onShowCustomView and onHideCustomView: the fullscreen view, the view
            // it replaced, and the engine callback to notify on exit.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            /**
             * 视频全屏播放
             */
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Takes the view with id x5web out of its parent, puts the fullscreen view in its
                // place, and keeps both so onHideCustomView can swap them back.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.x5web);
                ViewGroup viewParent = (ViewGroup) normalView.getParent();
                viewParent.removeView(normalView);
                viewParent.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // Tells the engine the custom view is gone, then clears the callback so a repeated
                // hide does not notify it twice.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Puts the saved normal view back into the parent that held the fullscreen view.
                // addView appends it at the end of that parent's children, not at its former
                // index.
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                    myVideoView = null;
                }
            }
        });

        WebSettings extraSettings = webDialogContent.getSettings();
        extraSettings.setAllowFileAccess(true);
        extraSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        extraSettings.setSupportZoom(true);
        extraSettings.setBuiltInZoomControls(true);
        extraSettings.setUseWideViewPort(true);
        extraSettings.setSupportMultipleWindows(false);
        extraSettings.setAppCacheEnabled(true);
        extraSettings.setDomStorageEnabled(true);
        extraSettings.setJavaScriptEnabled(true);
        extraSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no size cap on the app cache from this code.
        extraSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (MODE_PRIVATE) creates each directory under the app's private data if
        // it is missing and returns it.
        extraSettings.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        extraSettings.setDatabasePath(mContext.getDir("databases", 0).getPath());
        extraSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());
        extraSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The logged time spans only the loadUrl call itself, not the full page load.
        long time = System.currentTimeMillis();
        if (url == null) {
            webDialogContent.loadUrl("http://www.sample-portal.example");
        } else {
            webDialogContent.loadUrl(url);
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance must run before getInstance, which relies on the instance it creates.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * OnCancel comes from the cancel button and OnConfirm from the confirm button. Each is called
     * just before the dialog dismisses itself.
     */
    public interface OnOptionClickListener {
        /**
         * 取消
         */
        void OnCancel();

        /**
         * 同意
         */
        void OnConfirm();
    }

}
