/*
 * Holds a share image, URL, title and content, plus an id and an integer share_shelf field.
 */
package com.jalrevel.ysyy.bean;


public class ShareInfo {


    public int id;
    public String share_img;
    public String share_url;
    public String title;
    public String content;
    public int share_shelf;

}
