/*
 * Teacher card used as a banner item. It extends the banner library's simple info type so that
 * each card can supply its own image source.
 */
package com.jalrevel.ysyy.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;


public class HomeTeacherCardInfo extends SimpleBannerInfo {


    public String teacher_photo;
    public String teacher_name;
    public String teacher_lab1;
    public String teacher_lab2;
    public String teacher_lab3;
    public String teacher_course1;
    public String teacher_course2;
    public String teacher_notes;
    public int id;

    /**
     * The banner loads this card's image from the teacher photo string.
     */
    @Override
    public Object getXBannerUrl() {
        return teacher_photo;
    }
}
