/*
 * Question with an image string, answer and an isShow flag that defaults to false.
 */
package com.jalrevel.ysyy.entity;

public class ExamListInfo {

    public int id;
    public String img_url;
    public String question;
    public String answer;

    public boolean isShow;
}
