/*
 * Field-only record of thumb, title, curriculum_id, userComm and a purchaseamount string.
 */
package com.jalrevel.ysyy.entity;

public class CourseOrderEntity {

    public String thumb;
    public int userComm;
    public String title;
    public int curriculum_id;
    public String purchaseamount;
}
