/*
 * Plain data holder for one photo in the moments album, given by id and picture.
 */
package com.jalrevel.ysyy.entity;

/**
 * 时刻相册
 */

public class MatchMomentsPhoto {

    public int id;
    public String pic;
}
