/*
 * Data holder for one past course: an id, a name, and star, end and duration strings.
 */
package com.jalrevel.ysyy.bean;

public class HistoryCourseInfo {


    public int id;
    public String name;
    public String star;
    public String end;
    public String duration;
}
