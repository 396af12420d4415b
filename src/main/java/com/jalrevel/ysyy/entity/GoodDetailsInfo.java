/*
 * Field-only order record: totals, order number, express data, an address, a goods list, and
 * status and time values, each wrapped in a small value-plus-text object.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class GoodDetailsInfo {

    public int id;
    public String total_price;
    public int total_goods_num;
    public String order_no;
    public PayStatusBean pay_status;
    public PayTimeBean pay_time;
    public OrderStatusBean order_status;
    /**
     * receipt_time reuses PayTimeBean, so it also carries a string value and a text.
     */
    public PayTimeBean receipt_time;
    public String express_no;
    public String express_company;
    public CreateTimeBean create_time;
    public Address address;
    /**
     * Elements are ShoppingOrderEntity.GoodsBean, not the GoodsBean class in this package.
     */
    public List<ShoppingOrderEntity.GoodsBean> goods;

    public static class PayStatusBean {

        public int value;
        public String text;
    }

    public static class PayTimeBean {

        public String value;
        public String text;
    }

    public static class OrderStatusBean {

        public int value;
        public String text;
    }

    public static class CreateTimeBean {

        /**
         * raw_value is an int while value and text are strings, unlike the other wrappers.
         */
        public int raw_value;
        public String value;
        public String text;
    }

    public static class Address {

        public int id;
        public int u_id;
        public int order_id;
        public String name;
        public String phone;
        public String detail;
        public String create_time;
    }
}
