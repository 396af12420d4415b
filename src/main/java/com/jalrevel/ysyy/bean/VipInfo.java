/*
 * Parcelable holder of a status code and URL, fee and time strings, with plain getters and setters
 * over the public fields. The Parcel constructor reads an int and then three strings, in the same
 * order that writeToParcel writes them.
 */
package com.jalrevel.ysyy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfo implements Parcelable {


    public int vip_status;
    public String vip_url;
    public String vip_fee;
    public String vip_time;

    /**
     * This protected constructor is the only one declared and is reached through CREATOR, so it
     * expects a Parcel positioned at this object's data.
     */
    protected VipInfo(Parcel in) {
        vip_status = in.readInt();
        vip_url = in.readString();
        vip_fee = in.readString();
        vip_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vip_status);
        dest.writeString(vip_url);
        dest.writeString(vip_fee);
        dest.writeString(vip_time);
    }

    public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
        @Override
        public VipInfo createFromParcel(Parcel in) {
            return new VipInfo(in);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };

    /**
     * The accessors read and write the same public fields, so direct field access and these
     * methods always see the same values.
     */
    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public String getVip_url() {
        return vip_url;
    }

    public void setVip_url(String vip_url) {
        this.vip_url = vip_url;
    }

    public String getVip_fee() {
        return vip_fee;
    }

    public void setVip_fee(String vip_fee) {
        this.vip_fee = vip_fee;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
