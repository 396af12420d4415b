/*
 * Contest-entry record that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same eight fields in the same order, and the
 * framework uses CREATOR to rebuild single instances and arrays.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 参赛节目：status -1 未通过，0 待审核，1 审核中，2 已通过
 */
public class MatchProgramInfo implements Parcelable {

    public int id;
    public String title;
    public String desc;
    public String video_url;
    public String video_cover;
    public int status;
    public String create_time;
    public String update_time;

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods, or every later field would be read from the wrong position.
     */
    protected MatchProgramInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
        video_url = in.readString();
        video_cover = in.readString();
        status = in.readInt();
        create_time = in.readString();
        update_time = in.readString();
    }

    public static final Creator<MatchProgramInfo> CREATOR = new Creator<MatchProgramInfo>() {
        @Override
        public MatchProgramInfo createFromParcel(Parcel in) {
            return new MatchProgramInfo(in);
        }

        @Override
        public MatchProgramInfo[] newArray(int size) {
            return new MatchProgramInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(video_url);
        dest.writeString(video_cover);
        dest.writeInt(status);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
