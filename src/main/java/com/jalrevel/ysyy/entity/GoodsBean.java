/*
 * Line item: id, title, p_price string, int num and thumb.
 */
package com.jalrevel.ysyy.entity;

public class GoodsBean {

    public int id;
    public String title;
    public String p_price;
    public int num;
    public String thumb;

}
