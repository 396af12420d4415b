/*
 * Selectable entry with a name, two ids and a url; the constructor starts is_check as false.
 */
package com.jalrevel.ysyy.entity;

public class DialogListInfo {

    public boolean is_check;
    public String name;
    public int id;
    public int fid;
    public String url;

    public DialogListInfo() {
        is_check = false;
    }
}
