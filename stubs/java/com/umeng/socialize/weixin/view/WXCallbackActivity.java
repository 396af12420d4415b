// Stand-in for Umeng share's WXCallbackActivity, the base of the app's wxapi.WXEntryActivity: no
// WeChat answers here, so the screen just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
