/*
 * Field-only record of a testing submission: ids, order_no, card and cert picture strings, and
 * contact, address and level data. is_default is a String while is_join is an int.
 */
package com.jalrevel.ysyy.entity;

public class CommitTestingInfo {

    public int id;
    public int testing_id;
    public String order_no;
    public String card;
    public String card_pic;
    public int cid;
    public int is_join;
    public String address;
    public String area_code;
    public String phone;
    public String username;
    public int sex;
    public int age;
    public String area_hz;
    public String level_code;
    public int level;
    public String is_default;
    public int address_id;
    public String name;
    public String cert_pic;

}
