/*
 * Plain data holder for a match's booth fee, its text and the parent price.
 */
package com.jalrevel.ysyy.entity;

public class MatchFeeInfo {

    public int id;
    public float booth_fee;
    public String booth_desc;
    public float parent_price;
    public String about_accompany;
}
