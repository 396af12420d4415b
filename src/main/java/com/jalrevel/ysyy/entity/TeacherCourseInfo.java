/*
 * Category or option entry with an id and a name. It also has an optional position and an isSelect
 * flag that starts false.
 */
package com.jalrevel.ysyy.entity;

/**
 * 分类（课程、老师、花絮分组），也用作本地的选项
 */
public class TeacherCourseInfo {

    public int id;
    public String name;
    public int pos;
    public boolean isSelect;

    public TeacherCourseInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TeacherCourseInfo(int id, String name, int pos) {
        this(id, name);
        this.pos = pos;
    }
}
