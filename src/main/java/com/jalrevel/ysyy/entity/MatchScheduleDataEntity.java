/*
 * One day cell of the schedule calendar, holding the weekday text, the day number and two flags.
 */
package com.jalrevel.ysyy.entity;

/**
 * Description:赛程日历日期对象
 */

public class MatchScheduleDataEntity {

    /**
     * 星期
     */
    public String week;
    /**
     * 日
     */
    public int day;
    /**
     * 是否选中
     */
    public boolean isSelect;
    /**
     * 是否有比赛
     */
    public boolean isMatch;

    /**
     * Sets all four fields at once. With no other constructor, every instance starts with explicit
     * flags.
     */
    public MatchScheduleDataEntity(String week, int day, boolean isSelect, boolean isMatch) {
        this.week = week;
        this.day = day;
        this.isSelect = isSelect;
        this.isMatch = isMatch;
    }

}
