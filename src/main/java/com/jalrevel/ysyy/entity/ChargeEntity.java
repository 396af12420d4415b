/*
 * Field-only charge record: money, payment_time, duration and username strings plus an int
 * order_type.
 */
package com.jalrevel.ysyy.entity;

public class ChargeEntity {

    public String money;
    public int order_type;
    public String payment_time;
    public String duration;
    public String username;
}
