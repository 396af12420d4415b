/*
 * Gson fills this object from the server's payment response. Which fields are set depends on type,
 * and only type and the lowercase sign have getters.
 */
package com.jalrevel.ysyy.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 下单支付：type 2 微信（PayReq 字段），3 支付宝（sign），4 余额已付
 */
public class OrderPayInfo {

    public int type;
    public String sign;
    public String book_code;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String NonceStr;
    public String timeStamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    /**
     * Gson matches names case-sensitively, so Sign and sign map to separate JSON keys.
     */
    public String Sign;

    public int getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }
}
