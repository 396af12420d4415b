/*
 * Starts an Alipay payment on a background thread and delivers the mapped status as a
 * PayResultEvent on the main thread through the default EventBus. Nothing is returned to the
 * caller; only PayResultEvent subscribers registered at that moment see the outcome.
 */
package com.jalrevel.ysyy.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalrevel.ysyy.event.PayResultEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 支付宝支付：调起支付后把结果以 PayResultEvent 发出（0 成功，-1 失败，-2 取消，-3 确认中）
 */
public class Alipay {

    /**
     * @param orderInfo 服务端签好的订单信息
     */
    public static void pay(final Activity activity, final String orderInfo) {
        // payV2 会阻塞，不能在主线程调用
        new Thread() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A missing resultStatus entry gives null, which status maps to -1.
                final int status = status(result.get("resultStatus"));
                // Posting through the main looper means subscribers that handle events on the
                // posting thread run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY, status));
                    }
                });
            }
        }.start();
    }

    /** 支付宝的 resultStatus 换成 PayResultEvent 的状态 */
    private static int status(String resultStatus) {
        // TextUtils.equals tolerates null. "9000" maps to 0, "8000" and "6004" both map to -3,
        // "6001" maps to -2, and anything else maps to -1.
        if (TextUtils.equals(resultStatus, "9000")) {
            return 0;
        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
            return -3;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return -2;
        }
        return -1;
    }
}
