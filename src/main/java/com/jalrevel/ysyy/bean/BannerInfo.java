/*
 * Plain data holder for one banner entry: ids, mode, text, image and link fields.
 */
package com.jalrevel.ysyy.bean;


public class BannerInfo {
    public int gid;
    public String description;
    public int mode;
    public int id;
    public String name;
    public String image;
    public String link;
    public String wap_url;

}
