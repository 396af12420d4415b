package com.jalrevel.ysyy.entity;

/**
 * Description:精选课程的实体类
 */

public class SelectedCourseEntity {

}
