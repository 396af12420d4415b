/*
 * Field-only record with thumb, video, title, type, status, a float gold value, is_unlock,
 * goods_id and a ContentInfo list.
 */
package com.jalrevel.ysyy.entity;

import com.jalrevel.ysyy.bean.ContentInfo;

import java.util.List;

public class BookInfo {

    public int id;
    public String thumb;
    public String video;
    public int type;
    public int status;
    public String title;
    public float gold;
    public int is_unlock;
    public int goods_id;
    public List<ContentInfo> content;

}
