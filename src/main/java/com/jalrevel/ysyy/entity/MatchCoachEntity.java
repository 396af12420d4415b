/*
 * Groups MatchTeachersSeminarEntity items under a time and a title.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MatchCoachEntity {
    public String time;
    public String title;
    public List<MatchTeachersSeminarEntity> list;

}
