/*
 * Record of one recharge: an id, a creation time, and money and gold amounts kept as strings.
 */
package com.jalrevel.ysyy.bean;


public class RechargeInfo {


    public String create_time;
    public int id;
    public String money;
    public String gold;
}
