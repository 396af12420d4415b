/*
 * Plain data holder for one shop home item: goods id, title, count and goods_new.
 */
package com.jalrevel.ysyy.entity;

public class ShopHomeInfo {

    public int goods_id;
    public String title;
    public int goods_num;
    public String goods_new;
}
