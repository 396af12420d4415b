/*
 * Plain data holder for one row in a match list: place, times, status codes and a link.
 */
package com.jalrevel.ysyy.entity;

public class MatchListInfo {

    public int id;
    public String title;
    public String cover;
    public String area;
    public String city;
    public int cityid;
    public int typed;
    public int match_status;
    public String start_time;
    public String end_time;
    /**
     * Kept as a String here, whereas MatchFeeInfo holds booth_fee as a float.
     */
    public String booth_fee;
    public int pay_status;
    public int works_status;
    public int sign_up_status;

    public int match_type;
    public String organisers;

    public String works;

    public String link;
}
