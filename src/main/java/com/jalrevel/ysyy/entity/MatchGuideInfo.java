/*
 * Holds one guide question and answer, plus an isShow flag that starts false.
 */
package com.jalrevel.ysyy.entity;

public class MatchGuideInfo {

    public boolean isShow;

    public int id;
    public String question;
    public String answer;
}
