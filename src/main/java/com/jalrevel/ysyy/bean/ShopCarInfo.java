/*
 * Cart line that ties a user id and a goods id to a quantity, two times and a nested goods
 * summary.
 */
package com.jalrevel.ysyy.bean;


public class ShopCarInfo {



    public int u_id;
    public int goods_id;
    public int total_num;
    public String create_time;
    public String update_time;
    public GoodsBean goods;

    /**
     * Local selection state, boxed and starting as false.
     */
    public Boolean  isSelect = false;

    public static class GoodsBean {

        public int id;
        public String title;
        public String thumb;
        public String p_price;
    }
}
