/*
 * Plain data holder for one of the user's booked classes: cover, coach, status, time, teacher and
 * site.
 */
package com.jalrevel.ysyy.entity;

/**
 * 我的约课实体类
 */

public class MatchMyReservationEntity {

    public String cover;
    public int coach_id;
    public int current_status;
    public String content;
    public int people;
    public String start_time;
    public String during;
    public String teacher;
    public String site;
}
