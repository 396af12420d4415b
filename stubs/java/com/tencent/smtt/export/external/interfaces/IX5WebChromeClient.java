// Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces.IX5WebChromeClient):
// holds the callback type that a full-screen custom view is handed with.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
