// Stand-in for Umeng share's SHARE_MEDIA: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase();
    }
}
