/*
 * Holds one help-centre question title and its answer with an isShow flag, carried through Parcel
 * in title, answer, flag order.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 问题中心实体类
 */

public class ProblemCenterEntity implements Parcelable {

    public String title;
    public String answer;
    /**
     * Starts false, but the Parcel constructor then overwrites it with the parcelled value.
     */
    public boolean isShow = false;

    protected ProblemCenterEntity(Parcel in) {
        title = in.readString();
        answer = in.readString();
        // The flag travels as one byte; any non-zero byte reads back as true.
        isShow = in.readByte() != 0;
    }

    public static final Creator<ProblemCenterEntity> CREATOR = new Creator<ProblemCenterEntity>() {
        @Override
        public ProblemCenterEntity createFromParcel(Parcel in) {
            return new ProblemCenterEntity(in);
        }

        @Override
        public ProblemCenterEntity[] newArray(int size) {
            return new ProblemCenterEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(answer);
        dest.writeByte((byte) (isShow ? 1 : 0));
    }
}
