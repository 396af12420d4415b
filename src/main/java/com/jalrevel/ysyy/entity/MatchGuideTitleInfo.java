/*
 * Plain data holder pairing a guide title with its tid.
 */
package com.jalrevel.ysyy.entity;

public class MatchGuideTitleInfo {

    public int tid;
    public String title;
}
