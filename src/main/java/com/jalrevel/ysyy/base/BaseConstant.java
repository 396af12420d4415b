/*
 * Holds shared constants used across the app as keys, type markers, page sizes and request codes;
 * there is no behaviour here.
 */
package com.jalrevel.ysyy.base;

/**
 * <pre>
 *         Description：基础常量
 * </pre>
 */
public class BaseConstant {

    // UM登录类型
    public static final String LOGIN_WECHAT = "WEIXIN";
    public static final String LOGIN_SINA = "SINA";
    public static final String LOGIN_OPEN_ID = "openid";
    public static final String LOGIN_UNION_ID = "unionid";

    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    /**
     * Prefix for a PNG data URI: the prefix followed by the Base64-encoded bytes forms one value.
     */
    public static final String BASE64_IMG = "data:image/png;base64,";

    /**
     * Kept as a String rather than a number, so callers use it as text.
     */
    public static final String BASE64_IMG_MAXSIZE = "100";

    public static final String PORTRAIT = "portrait";                       // 头像
    public static final String WORDBAR = "wordbar";

    // 页面列表数目，requestCode
    public static final int FIVE = 5;
    /**
     * Same as the default of 20 in BaseActivity.pageNum.
     */
    public static final int LIST_ROWS = 20;
    public static final int REQUESTCODE_01 = 1;
    public static final int REQUESTCODE_02 = 2;
    public static final int REQUESTCODE_03 = 3;

    // 关注，性别，用户角色
    public static final String FOCUS = "focus";                             // 关注
    public static final String FANS = "fans";                               // 粉丝
    public static final String AUTH = "auth";
    public static final String MALE = "男";                                 // 表示性别
    public static final String FEMALE = "女";                               // 表示性别
    public static final String PERSONAL = "personal";                       // 个人
    public static final String ENTERPRISE = "enterprise";                   // 企业
}
