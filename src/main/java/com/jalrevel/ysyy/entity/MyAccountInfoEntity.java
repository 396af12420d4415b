/*
 * Holds the account's gold balance as text, together with the list of recharge packages.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

/**
 * Description:我的账户信息实体类
 */

public class MyAccountInfoEntity {

    public String gold;

    public List<RechargeSetMealEntity> data;

}
