/*
 * Holds one experience entry as three strings: a start, an end and a description. They can be
 * passed in a Parcel or read and changed through the getters and setters. The no-argument
 * constructor starts every field as an empty string. The Parcel constructor reads them back in the
 * order writeToParcel writes them.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherExperienceInfo implements Parcelable {
    public String experience_star;
    public String experience_end;
    public String experience_desc;

    /**
     * Starting from empty strings means a fresh entry returns no null from its getters until a
     * setter stores one.
     */
    public TeacherExperienceInfo() {
        experience_star = "";
        experience_end = "";
        experience_desc = "";
    }

    /**
     * Reads star, end, then desc, matching writeToParcel; a null that was written reads back as
     * null, not as an empty string.
     */
    protected TeacherExperienceInfo(Parcel in) {
        experience_star = in.readString();
        experience_end = in.readString();
        experience_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(experience_star);
        dest.writeString(experience_end);
        dest.writeString(experience_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherExperienceInfo> CREATOR = new Creator<TeacherExperienceInfo>() {
        @Override
        public TeacherExperienceInfo createFromParcel(Parcel in) {
            return new TeacherExperienceInfo(in);
        }

        @Override
        public TeacherExperienceInfo[] newArray(int size) {
            return new TeacherExperienceInfo[size];
        }
    };

    public String getExperience_star() {
        return experience_star;
    }

    public void setExperience_star(String experience_star) {
        this.experience_star = experience_star;
    }

    public String getExperience_end() {
        return experience_end;
    }

    public void setExperience_end(String experience_end) {
        this.experience_end = experience_end;
    }

    public String getExperience_desc() {
        return experience_desc;
    }

    public void setExperience_desc(String experience_desc) {
        this.experience_desc = experience_desc;
    }
}
