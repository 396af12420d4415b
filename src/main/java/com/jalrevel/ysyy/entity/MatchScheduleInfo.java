/*
 * Holds one schedule entry and carries it between Android components through Parcel. The Parcel
 * constructor and writeToParcel both visit the thirteen fields in declaration order, and CREATOR
 * rebuilds instances by calling that constructor.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchScheduleInfo implements Parcelable {

    public int id;
    public int sch_id;
    public int status;
    public String title;
    public String addr;
    public int schedule_type;
    public String start_time;
    public String match_judge;
    public String match_score;
    public String group;
    public String date;
    public String time;

    public String serial_number;

    /**
     * Reads back in the exact order writeToParcel used: three ints, two strings, one int, then
     * seven strings. A mismatch would shift every later value.
     */
    protected MatchScheduleInfo(Parcel in) {
        id = in.readInt();
        sch_id = in.readInt();
        status = in.readInt();
        title = in.readString();
        addr = in.readString();
        schedule_type = in.readInt();
        start_time = in.readString();
        match_judge = in.readString();
        match_score = in.readString();
        group = in.readString();
        date = in.readString();
        time = in.readString();
        serial_number = in.readString();
    }

    /**
     * Framework hook that rebuilds a MatchScheduleInfo from a parcel or makes an empty array of
     * them.
     */
    public static final Creator<MatchScheduleInfo> CREATOR = new Creator<MatchScheduleInfo>() {
        @Override
        public MatchScheduleInfo createFromParcel(Parcel in) {
            return new MatchScheduleInfo(in);
        }

        @Override
        public MatchScheduleInfo[] newArray(int size) {
            return new MatchScheduleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position, or every
     * read after it picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sch_id);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(addr);
        dest.writeInt(schedule_type);
        dest.writeString(start_time);
        dest.writeString(match_judge);
        dest.writeString(match_score);
        dest.writeString(group);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(serial_number);
    }
}
