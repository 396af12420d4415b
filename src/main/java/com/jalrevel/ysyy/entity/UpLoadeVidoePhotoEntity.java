/*
 * Holds the title, address and type of one uploaded video or photo, all set at construction.
 */
package com.jalrevel.ysyy.entity;

/**
 * 老师上传的视频或照片
 */
public class UpLoadeVidoePhotoEntity {

    public String title;
    public String url;
    public int type;

    public UpLoadeVidoePhotoEntity(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}
