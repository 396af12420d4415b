/*
 * Plain data holder for one teacher's lecture: cover, teacher, site, time, status codes and people
 * counts.
 */
package com.jalrevel.ysyy.entity;

/**
 * 老师讲座实体类
 */

public class MatchTeachersSeminarEntity {

    public String cover;
    public int reserved;
    public int id;
    public int cid;
    public int coach_status;
    public int is_enough;
    public int apply_status;
    public String content;
    /**
     * people and need_people are Strings, while reserved and the status fields are ints.
     */
    public String people;
    public String start_time;
    public String need_people;
    public String teacher;
    public String site;
    public boolean full_people;
    public int time_stat;
    public String during;


}
