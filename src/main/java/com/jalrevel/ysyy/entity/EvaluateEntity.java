/*
 * Evaluation content with the author's uid, avatar and username.
 */
package com.jalrevel.ysyy.entity;

public class EvaluateEntity {

    public int uid;
    public String avatar;
    public String username;
    public String content;
}
