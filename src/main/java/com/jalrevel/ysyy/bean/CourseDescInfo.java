/*
 * Serializable holder for one course detail: ids, prices kept as strings, purchase and view flags,
 * typed content blocks, labels, counters and a nested teacher record.
 */
package com.jalrevel.ysyy.bean;

import java.io.Serializable;
import java.util.List;


public class CourseDescInfo implements Serializable {


    public int id;
    public int buy_num;
    public String title;
    public String gold;
    public String thumb;
    public String share;
    public String vip_gold;
    public int is_buy;
    public String videos;
    public int is_pay;
    public int is_look;
    public List<ContentInfo> content;
    public int teacher_id;
    public TeacherBean teacher;
    public List<String> label;
    public int zan;
    public int cang;
    public int thumbs_up;
    /**
     * Must also be Serializable, because the outer object serializes this record along with its
     * fields.
     */
    public static class TeacherBean implements Serializable{

        public int id;
        public String name;
        public String avatar;
        public String create_time;
        public List<ContentInfo> content;
    }
}
