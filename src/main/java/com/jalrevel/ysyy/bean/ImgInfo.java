/*
 * Holds an image path and a URL. The one-argument constructor sets only the path.
 */
package com.jalrevel.ysyy.bean;

public class ImgInfo {

    public String path;
    public String url;

    public ImgInfo() {
    }

    public ImgInfo(String path) {
        this.path = path;
    }
}
