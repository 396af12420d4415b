/*
 * Plain public-field holder for one list entry, with its sign-up status and creation time.
 */
package com.jalrevel.ysyy.entity;

public class TestListInfo {
    public int id;
    public String icon;
    public String title;
    public String username;
    public int cid;
    public int level;
    public int sign_up_status;// 报名状态
    public String name;
    public String create_time;
}
