// Stand-in for Umeng share's ShareAction: no platform app can be reached from here, so every share
// starts and is reported cancelled to the listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onCancel(platform);
        }
    }

    /** The share board: the first platform offered is chosen, and cancelled like share(). */
    public void open() {
        platform = displayList != null && displayList.length > 0 ? displayList[0] : platform;
        share();
    }
}
