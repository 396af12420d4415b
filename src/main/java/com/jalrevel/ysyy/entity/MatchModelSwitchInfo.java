/*
 * Describes one module switch (an id, an on/off status, a name and an icon) and carries it through
 * Parcel as an element of MatchDetailsInfo.module_switch.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchModelSwitchInfo implements Parcelable {

    private int mid;
    private boolean status;
    private String info_name;
    private String info_icon;

    /**
     * Reads mid, status, info_name and info_icon in the same order writeToParcel writes them.
     * Changing one side alone shifts the fields that follow.
     */
    protected MatchModelSwitchInfo(Parcel in) {
        mid = in.readInt();
        // The status flag travels as a single byte. Any non-zero byte reads back as true, and
        // writeToParcel only writes 1 for true or 0 for false.
        status = in.readByte() != 0;
        info_name = in.readString();
        info_icon = in.readString();
    }

    public static final Creator<MatchModelSwitchInfo> CREATOR = new Creator<MatchModelSwitchInfo>() {
        @Override
        public MatchModelSwitchInfo createFromParcel(Parcel in) {
            return new MatchModelSwitchInfo(in);
        }

        @Override
        public MatchModelSwitchInfo[] newArray(int size) {
            return new MatchModelSwitchInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mid);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(info_name);
        dest.writeString(info_icon);
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInfo_name() {
        return info_name;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public String getInfo_icon() {
        return info_icon;
    }

    public void setInfo_icon(String info_icon) {
        this.info_icon = info_icon;
    }
}
