/*
 * Names one group and holds the OpenCourseEntity courses listed under it.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class PlazaGroupInfo {

    public int id;
    public String name;

    public List<OpenCourseEntity> curriculum;
}
