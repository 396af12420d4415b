/*
 * Plain data holder for one meal option's picture, price and description.
 */
package com.jalrevel.ysyy.entity;

public class MatchStayFoodInfo {

    public int id;
    public String pic;
    public float food_price;
    public String description;
}
