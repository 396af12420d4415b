/*
 * Pairs an id and a name with a select flag, all set by the constructor.
 */
package com.jalrevel.ysyy.entity;

public class TeacherTeachInfo {
    public boolean select;
    public String id;
    public String name;

    public TeacherTeachInfo(boolean select, String id, String name) {
        this.select = select;
        this.id = id;
        this.name = name;
    }
}
