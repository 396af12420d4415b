package com.jalrevel.ysyy.http;

/**
 * 网络请求回调：成功时 response 为解析后的结果，失败时为异常；requestCode 原样带回
 */
public interface HttpRxListener {
    void httpResponse(Object response, boolean isSuccess, int requestCode);
}
