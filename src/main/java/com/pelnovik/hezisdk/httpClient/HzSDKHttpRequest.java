/*
 * Fetches the icon configuration with a synchronous JSON POST. The request carries the user name,
 * mobile number and app package name. One lazily built OkHttpClient is shared by every instance.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;

import com.jalrevel.mclibrary.utils.okHttp.ServerRedirectInterceptor;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.utils.HzSDKLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 向盒子服务请求当前用户的悬浮图标配置
 */
public class HzSDKHttpRequest {

    private static final String URL = "https://sdk.hezi.example/api/icon/config";
    /**
     * Created on first use by getClient and then reused by every request.
     */
    private static OkHttpClient client;

    private final Context context;

    public HzSDKHttpRequest(Context context) {
        this.context = context;
    }

    /**
     * synchronized keeps two threads from each building a client on first use. The client has
     * 10-second connect and read timeouts and adds ServerRedirectInterceptor.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new ServerRedirectInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * 同步请求，须在子线程调用。返回响应体（任何状态码都原样返回），超时或网络错误返回 ""
     */
    public String sendRequest(HzSDKBean bean) {
        try {
            JSONObject params = new JSONObject();
            // org.json drops a key whose value is null, so a missing user name, mobile number or
            // context leaves that field out of the body.
            params.put("uid", bean.getUserName());
            params.put("mobile", bean.getMobile());
            params.put("package", context != null ? context.getPackageName() : null);
            Request request = new Request.Builder()
                    .url(URL)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString()))
                    .build();
            // try-with-resources closes the response after the body is read in full with string().
            try (Response response = getClient().newCall(request).execute()) {
                return response.body() != null ? response.body().string() : "";
            }
        } catch (IOException | JSONException e) {
            HzSDKLog.log("HdhzSDK_request error", " " + e);
            return "";
        }
    }
}
