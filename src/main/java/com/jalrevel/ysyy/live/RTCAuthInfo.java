/*
 * Serializable holder for call authentication data: one data object with app id, user id, nonce,
 * timestamp, token and a gslb string array.
 */
package com.jalrevel.ysyy.live;

import java.io.Serializable;

/**
 * 音视频通话鉴权信息（getRTCAuthInfo 直接返回）
 */
public class RTCAuthInfo implements Serializable {
    public RTCAuthInfoData data;

    public static class RTCAuthInfoData implements Serializable {
        public String appid;
        public String userid;
        public String nonce;
        public long timestamp;
        public String token;
        public String[] gslb;
    }
}
