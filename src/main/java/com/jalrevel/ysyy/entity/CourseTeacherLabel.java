/*
 * Parcelable label record with an id, state, name and create_time string, which can be passed
 * between Android components.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseTeacherLabel implements Parcelable {

    public int id;
    public int state;
    public String name;
    public String create_time;

    /**
     * Reads two ints then two strings, the same order writeToParcel writes them; no public
     * constructor is declared.
     */
    protected CourseTeacherLabel(Parcel in) {
        id = in.readInt();
        state = in.readInt();
        name = in.readString();
        create_time = in.readString();
    }

    public static final Creator<CourseTeacherLabel> CREATOR = new Creator<CourseTeacherLabel>() {
        @Override
        public CourseTeacherLabel createFromParcel(Parcel in) {
            return new CourseTeacherLabel(in);
        }

        @Override
        public CourseTeacherLabel[] newArray(int size) {
            return new CourseTeacherLabel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(state);
        dest.writeString(name);
        dest.writeString(create_time);
    }
}
