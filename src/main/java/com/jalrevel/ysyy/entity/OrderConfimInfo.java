/*
 * Holds what an order confirmation shows: user_rmb, the total fee, the goods list and the user's
 * address.
 */
package com.jalrevel.ysyy.entity;

import com.jalrevel.ysyy.bean.AddressBean;

import java.util.List;

public class OrderConfimInfo {

    public String user_rmb;
    public String total_fee;

    public List<GoodsBean> goods;

    public AddressBean user_address;
}
