/*
 * Data holder for one message: id, creation and update times, a name, text fields, a picture, a
 * source, a state, a status and a time string.
 */
package com.jalrevel.ysyy.bean;

public class MessageInfo {



    public int id;
    public String create_time;
    public String update_time;
    public String name;
    public String first;
    public String content;
    public String picture;
    public String source;
    public String state;
    public int newsStatus;
    public String time;
}
