/*
 * Describes one goods order with its totals, order number, a status value with its text, and the
 * goods in it as nested types.
 */
package com.jalrevel.ysyy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description:商品订单
 */

public class ShoppingOrderEntity {

    public int id;
    public String total_price;
    public int total_goods_num;
    public OrderStatusBean order_status;
    public String order_no;
    public List<GoodsBean> goods;

    public static class OrderStatusBean {

        public int value;
        public String text;
    }

    /**
     * Only this nested type implements Serializable; the outer order and OrderStatusBean do not.
     */
    public static class GoodsBean implements Serializable {

        public int goods_id;
        public String goods_thumb;
        public String goods_name;
        public int is_evaluate;
        public String goods_price;
        public int total_num;
    }

}
