/*
 * Item with desc, create_time, site, a price string and a list of pic strings.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MakeUpEntity {

    public int id;
    public String desc;
    public String create_time;
    public String site;
    public String price;
    public List<String> pic;

}
