/*
 * Field-only detail record for one item: price and address strings, stock and sales counts, zan
 * and cang counters, province data, video, ContentInfo blocks, photo strings, comments, and nested
 * share data.
 */
package com.jalrevel.ysyy.entity;

import com.jalrevel.ysyy.bean.CommentInfo;
import com.jalrevel.ysyy.bean.ContentInfo;
import com.jalrevel.ysyy.bean.ProvinceBean;

import java.util.List;

public class GoodDetails {

    public int sell_num;
    public String p_price;
    public String title;
    public String thumb;
    public String description;
    public int stock;
    public int id;
    public int provinces;
    public String user_address;
    public ShareBean share;
    public int zan;
    public int cang;
    public ProvinceBean province;
    public String video;

    public List<ContentInfo> content;
    public List<String> photo;
    public List<CommentInfo> comment;

    /**
     * Nested share payload made of title, desc, logo and url strings, held in the share field.
     */
    public static class ShareBean {

        public String title;
        public String desc;
        public String logo;
        public String url;
    }
}
