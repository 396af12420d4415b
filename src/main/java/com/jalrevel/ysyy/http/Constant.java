package com.jalrevel.ysyy.http;

/**
 * 网络常量
 */
public class Constant {
    //日志开关
    public static boolean LogOpen = false;

    //接口默认地址
    public static final String BASE_URL = "https://app.example/";
}
