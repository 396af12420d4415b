/*
 * Plain parameter holder with getters and setters and no checks. Strings and the listener start
 * null and the three icon flags start false until set.
 */
package com.pelnovik.hezisdk.bean;

/**
 * requestAndShow 的参数：当前用户、悬浮图标的默认行为（服务端未指定时采用）和结果回调
 */
public class HzSDKBean {
    private String userName;
    private String mobile;
    private boolean iconAutoPullOver;
    private boolean iconAutoTransparent;
    private boolean iconAutoHidden;
    private HzSDKListener listener;

    /**
     * Callback for the outcome. IconDisplayer calls requestError when a configured action cannot
     * be opened.
     */
    public interface HzSDKListener {
        /** 服务端返回了可解析的配置，response 为原始响应 */
        void requestSuccess(String response);

        /**
         * Receives a human-readable message describing the failure.
         */
        void requestError(String error);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isIconAutoPullOver() {
        return iconAutoPullOver;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public boolean isIconAutoTransparent() {
        return iconAutoTransparent;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public HzSDKListener getListener() {
        return listener;
    }

    public void setListener(HzSDKListener listener) {
        this.listener = listener;
    }
}
