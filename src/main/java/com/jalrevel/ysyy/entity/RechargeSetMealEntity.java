/*
 * One recharge package with money and gold as text, plus an isSelect flag.
 */
package com.jalrevel.ysyy.entity;

/**
 * Description:我的充值实体类
 */

public class RechargeSetMealEntity {

    public int id;
    public String money;
    public String gold;
    public boolean isSelect;
}
