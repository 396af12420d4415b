/*
 * Banner slide data for the XBanner widget; the constructor sets only image, leaving every other
 * field at its default.
 */
package com.jalrevel.ysyy.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerBean extends SimpleBannerInfo {

    public int id;
    public int gid;
    public int mode;
    public String link;
    public String name;
    public String description;
    public String image;
    public String wap_url;

    public BannerBean(String image) {
        this.image = image;
    }

    @Override
    public Object getXBannerUrl() {
        return image;
    }
}
