/*
 * Builds the Retrofit API on one shared OkHttpClient and runs requests off the main thread.
 * getApiService caches the service for the default base URL. The overload that takes a URL reuses
 * the client but builds a new Retrofit on each call. createRtRx subscribes on the io scheduler and
 * delivers results on the main thread to an HttpRxListener, along with the caller's request code.
 */
package com.jalrevel.ysyy.http;

import android.text.TextUtils;

import com.jalrevel.mclibrary.utils.okHttp.ServerRedirectInterceptor;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.event.LoginMonitorEvent;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + RxJava2 网络请求
 */
public class RtRxOkHttp {

    private static RtRxOkHttp instance;
    /**
     * Created on first use and shared by every service built here.
     */
    private static OkHttpClient okHttpClient;
    private static BaseApi apiService;

    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    public static synchronized BaseApi getApiService() {
        if (apiService == null) {
            apiService = getApiService(Constant.BASE_URL);
        }
        return apiService;
    }

    /**
     * These static methods all lock the class, so concurrent first calls build the client only
     * once.
     */
    public static synchronized BaseApi getApiService(String baseUrl) {
        if (okHttpClient == null) {
            // 15 seconds to connect and 30 to read; ServerRedirectInterceptor runs on every
            // request.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ServerRedirectInterceptor())
                    .build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseApi.class);
    }

    /**
     * 后台线程请求，主线程回调 listener：成功 (结果, true, what)，失败 (异常, false, what)
     */
    public void createRtRx(Observable<?> observable, final HttpRxListener listener, final int what) {
        // subscribeOn moves the call to the io pool, and observeOn switches back so both callbacks
        // run on the main thread and can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // 登录信息失效（code -1）：通知首页重新登录
                            if (response instanceof BaseModel && ((BaseModel) response).code == -1
                                    && !TextUtils.isEmpty(App.getInstance().getToken())) {
                                // Posted before the listener runs, and only while a token is
                                // stored, so a logged-out user who gets -1 triggers no event.
                                EventBus.getDefault().post(new LoginMonitorEvent(0));
                            }
                            // The listener still receives the -1 response, so the caller can show
                            // its message.
                            listener.httpResponse(response, true, what);
                        },
                        throwable -> listener.httpResponse(throwable, false, what));
    }
}
