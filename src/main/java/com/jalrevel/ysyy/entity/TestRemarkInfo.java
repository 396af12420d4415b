package com.jalrevel.ysyy.entity;

/**
 * Plain field holder. score and the audio time are floats, and isPlay starts false.
 */
public class TestRemarkInfo {
  public int id;
    public int teacher_id;
    public float score;// 		评分
    public String comment;//   	评论
    public String audio;//   		点评音频
    public float time;//   		点评音频时长
    public String name;// 	点评老师姓名
    public String profession;// 	点评老师头衔
    public String avatar;// 老师头像
    public String personal_profile;// 老师简介
    public boolean isPlay;
}
