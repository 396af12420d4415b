/*
 * Holds a uid, avatar and fullname; no behavior.
 */
package com.jalrevel.ysyy.entity;

public class FollowEntity {

    public int uid;
    public String avatar;
    public String fullname;
}
