/*
 * Plain data holder for one coin spending record: name, amount and payment time.
 */
package com.jalrevel.ysyy.entity;

/**
 * Description:币币消费实体类
 */

public class RechargeConsumEntity {

    public String fullname;
    public String money;
    public String payment_time;

}
