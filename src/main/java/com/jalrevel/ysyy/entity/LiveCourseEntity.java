/*
 * Parcelable pair of an int id and a name string, which can be passed between Android components.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCourseEntity implements Parcelable {
    public int id;
    public String name;

    /**
     * Reads id before name, mirroring writeToParcel; this is the only constructor declared, so no
     * no-arg constructor exists.
     */
    protected LiveCourseEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<LiveCourseEntity> CREATOR = new Creator<LiveCourseEntity>() {
        @Override
        public LiveCourseEntity createFromParcel(Parcel in) {
            return new LiveCourseEntity(in);
        }

        @Override
        public LiveCourseEntity[] newArray(int size) {
            return new LiveCourseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing name before id here would break the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
