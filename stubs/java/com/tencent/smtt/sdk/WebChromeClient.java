// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebChromeClient): dialog and full-screen
// callbacks, handed on from the platform web view inside com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    /** False: the web view shows its own dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
