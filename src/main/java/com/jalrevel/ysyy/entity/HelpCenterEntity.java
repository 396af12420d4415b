/*
 * Parcelable help topic: id, title, state, create_time and a list of ProblemCenterEntity entries.
 * Because the list is written as a typed list, the whole topic, entries included, can be passed
 * between Android components.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HelpCenterEntity implements Parcelable {
    public int id;
    public String title;
    public int state;
    public String create_time;
    public List<ProblemCenterEntity> common_problem;

    /**
     * Reads in the order writeToParcel writes: int, string, int, string, then the typed list.
     */
    protected HelpCenterEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        state = in.readInt();
        create_time = in.readString();
        // ProblemCenterEntity.CREATOR rebuilds each entry; a list that was null when
        // writeTypedList wrote it comes back null, not empty.
        common_problem = in.createTypedArrayList(ProblemCenterEntity.CREATOR);
    }

    public static final Creator<HelpCenterEntity> CREATOR = new Creator<HelpCenterEntity>() {
        @Override
        public HelpCenterEntity createFromParcel(Parcel in) {
            return new HelpCenterEntity(in);
        }

        @Override
        public HelpCenterEntity[] newArray(int size) {
            return new HelpCenterEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(state);
        dest.writeString(create_time);
        dest.writeTypedList(common_problem);
    }
}
