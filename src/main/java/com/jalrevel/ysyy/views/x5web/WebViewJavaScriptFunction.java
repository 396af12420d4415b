/*
 * Declares a single callback that is given one tag string.
 */
package com.jalrevel.ysyy.views.x5web;

/**
 * webview 事件
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
