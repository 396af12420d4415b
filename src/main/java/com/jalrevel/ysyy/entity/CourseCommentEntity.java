/*
 * Comment summary: sum, count and rateOfAcclaim strings, userComm, and a CommentEntity list.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class CourseCommentEntity {

    public String sum;
    public String count;
    public String rateOfAcclaim;
    public int userComm;
    public List<CommentEntity> comment_data;

}
