/*
 * Contact details as strings: title, phone, weChat, microBlog, time and cooperation.
 */
package com.jalrevel.ysyy.entity;

public class CustomerServiceEntity {

    public String title;
    public String phone;
    public String weChat;
    public String microBlog;
    public String time;
    public String cooperation;

}
