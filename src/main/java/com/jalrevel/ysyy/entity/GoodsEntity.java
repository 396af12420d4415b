/*
 * Listing record: ids, title, thumb, and p_price, sales_volume, sell_num and obj_price held as
 * strings.
 */
package com.jalrevel.ysyy.entity;

public class GoodsEntity {

    public int id;
    public String title;
    public String thumb;
    public String p_price;
    public String sales_volume;
    public String sell_num;
    public String obj_price;
    public int pid;
    public int goods_id;
}
