/*
 * Plain data holder for one recharge record: id, transaction, fee, pay method and time.
 */
package com.jalrevel.ysyy.entity;

/**
 * Description:充币实体类
 */

public class RechargeEntity {

    public int id;
    public String transaction_id;
    public String total_fee;
    public int pay_method;
    public String pay_time;

}
