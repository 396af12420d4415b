/*
 * Plain data holder for one on-demand video's id, cover and url.
 */
package com.jalrevel.ysyy.entity;

/**
 * 点播
 */

public class MatchProgramVideoInfo {

    public int id;
    public String cover;
    public String url;
}
