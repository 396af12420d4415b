/*
 * Plain public-field holder for a user's account data, including the access token, teacher status
 * and id, interest labels and a VipInfo settings object.
 */
package com.jalrevel.ysyy.entity;

import com.jalrevel.ysyy.bean.VipInfo;

import java.util.List;

/**
 * @Dec : 用户信息
 */
public class UserInfo {
    public int id;
    public String userid;
    public String username;
    public String mobile;
    public String avatar;
    public String birthday;
    public String sex;
    public int statusType;
    public String access_token;
    public int teacher_status;//  认证教师状态
    public int teacher_id; // 教师id
    public String type;
    public String province;
    public int country_id;// 	国家Id
    public String number;
    /**
     * Starts as the string "0", so an instance whose gold was never set still reads as zero.
     */
    public String gold = "0";
    public List<InterestTagEntity> labelData;
    public VipInfo vip_conf;// 	vip设置
}
