// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebViewClient): page callbacks, handed on from
// the platform web view inside com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** False: the web view loads the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
