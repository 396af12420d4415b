// Stand-in for XBanner (com.stx.xhb.xbanner.entity.SimpleBannerInfo): a banner item, whose
// getXBannerUrl names its image.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
