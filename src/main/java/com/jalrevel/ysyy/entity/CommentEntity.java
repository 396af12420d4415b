/*
 * One comment: uid, username, avatar, star, content text, create_time, id and pid.
 */
package com.jalrevel.ysyy.entity;

public class CommentEntity {

    public int id;
    public int uid;
    public String username;
    public String avatar;
    public int star;
    public String content;
    public String create_time;
    public int pid;

}
