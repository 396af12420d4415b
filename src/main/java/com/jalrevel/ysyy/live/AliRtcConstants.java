package com.jalrevel.ysyy.live;

/**
 * 常量
 */
public class AliRtcConstants {

    public static final String GSLB_TEST = "http://app.example/php/app/v1/login.php/";

    public static final int SOPHON_RESULT_SIGNAL_HEARTBEAT_TIMEOUT = 16908812;
    public static final int SOPHON_SERVER_ERROR_POLLING = 33620229;

    public static final String BRAND_OPPO = "OPPO";
    public static final String MODEL_OPPO_R17 = "PBDM00";

}
