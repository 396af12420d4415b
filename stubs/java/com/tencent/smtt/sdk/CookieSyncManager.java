// Stand-in for Tencent X5 (com.tencent.smtt.sdk.CookieSyncManager): sync() writes the platform
// web view's cookies to storage.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
