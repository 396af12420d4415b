/*
 * Share title, description, image and link, made Parcelable so they can travel in an Intent or
 * Bundle. The constructor and writeToParcel handle the four strings in the same order.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容
 */
public class ShareInfo implements Parcelable {

    public String share_title;
    public String share_des;
    public String share_img;
    public String share_url;

    /**
     * The read order must mirror writeToParcel. Null strings survive the round trip, because
     * writeString and readString accept null.
     */
    protected ShareInfo(Parcel in) {
        share_title = in.readString();
        share_des = in.readString();
        share_img = in.readString();
        share_url = in.readString();
    }

    /**
     * The framework uses CREATOR to rebuild single objects and typed arrays from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_title);
        dest.writeString(share_des);
        dest.writeString(share_img);
        dest.writeString(share_url);
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_des() {
        return share_des;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }
}
