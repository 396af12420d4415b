/*
 * Activity that receives the WeChat payment result. It passes its Intent to the SDK, and the SDK
 * calls back onResp. Pay responses are published on the default EventBus as PayResultEvent with
 * the raw error code, and the Activity then finishes.
 */
package com.jalrevel.ysyy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrevel.ysyy.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果：微信 SDK 按 wxapi.WXPayEntryActivity 找到本页，结果以 PayResultEvent 交给付款页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must be created and registered before handleIntent, which dispatches the
        // Intent to onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, the new Intent carries the result. It is stored and
        // handled too, or that result would be lost.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded, and errCode is passed on as is for subscribers to
        // interpret.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.WECHATPAY, resp.errCode));
        }
        // Finishes for every response type, so this page never stays on screen.
        finish();
    }
}
