package com.jalrevel.ysyy.entity;

/**
 * Plain field holder. The companion's age and sex are int codes.
 */
public class TestWorkInfo {
  public int id;// 	 作品Id
    public String url;// 	你的作品
    public String cover;// 	视频封面
    public String username;// 用户昵称
    public String avatar;// 头像
    public int cid;
    public String testing_name;// 考级名称
    public String testing_addr;// 考级地址
    public int age;//  陪考人物 年龄
    public int sex;//  陪考人物 性别
    public String df_rule;//  点评规则
}
