package com.jalrevel.mclibrary.port;

/**
 * 网络请求回调：isSuccess 是否成功，result 返回的内容（失败时为错误信息），progress 进度（0~100）
 */
public interface InternetCallBack {

    void onGetting(Boolean isSuccess, String result, int progress);
}
