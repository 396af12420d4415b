/*
 * WebView subclass from the Tencent X5 SDK with JavaScript and DOM storage turned on for every
 * instance.
 */
package com.jalrevel.ysyy.views.x5web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 网页：默认开启 JavaScript 与 DOM storage
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        // Delegates so both constructors apply the same settings.
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }
}
