/*
 * Pairs an int tid with a title string; no behavior.
 */
package com.jalrevel.ysyy.entity;

public class ExamGroupInfo {

    public int tid;
    public String title;
}
