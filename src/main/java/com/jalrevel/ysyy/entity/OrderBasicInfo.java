/*
 * Plain data holder for an order's number, status, name, user_cb and total price.
 */
package com.jalrevel.ysyy.entity;

public class OrderBasicInfo {

    public String order_no;
    public int status;
    public String user_cb;
    public float total_price;

    public String order_name;
}
