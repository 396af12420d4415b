/*
 * Data holder for one comment: text, a star rating, counters, integer flags, a time string, a list
 * of image strings and a nested author record.
 */
package com.jalrevel.ysyy.bean;

import java.util.List;

public class CommentInfo {


    public int id;
    public int uid;
    public String content;
    public String sys_content;
    public int star;
    public int type;
    public int thumbs_up;
    public String create_time;
    public int is_zan;
    public int is_top;
    public List<String> simg;
    public UserBean user;

    public static class UserBean {

        public int id;
        public String username;
        public String avatar;
    }
}
