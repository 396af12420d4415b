/*
 * Tag with a string id, labelName, timestamps, state and a select flag that starts false.
 */
package com.jalrevel.ysyy.entity;

public class InterestTagEntity {
    public String create_time;
    public String id;
    public String labelName;
    public boolean select;
    public int state;
    public String update_time;

    public InterestTagEntity() {
    }
}
