/*
 * Parcelable holder for one call-related record: a conversation id, two counters, two user ids,
 * sex, type, and avatar, username and three label strings. Implementing Parcelable lets the whole
 * record be passed between Android components.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallJpushEntity implements Parcelable {

    public int conversation_id;
    public int fabulous;
    public int stepon;
    public int u_id;
    public int called_id;
    public int sex;
    public int type;
    public String avatar;
    public String username;
    public String label1;
    public String label2;
    public String label3;

    /**
     * Leaves every int at 0 and every string null until the caller assigns them.
     */
    public CallJpushEntity() {
    }

    /**
     * Reads seven ints, then five strings, matching writeToParcel exactly; reordering either side
     * shifts every later field.
     */
    protected CallJpushEntity(Parcel in) {
        conversation_id = in.readInt();
        fabulous = in.readInt();
        stepon = in.readInt();
        u_id = in.readInt();
        called_id = in.readInt();
        sex = in.readInt();
        type = in.readInt();
        avatar = in.readString();
        username = in.readString();
        label1 = in.readString();
        label2 = in.readString();
        label3 = in.readString();
    }

    /**
     * Parcel finds this static field by name to rebuild instances; newArray only sizes arrays.
     */
    public static final Creator<CallJpushEntity> CREATOR = new Creator<CallJpushEntity>() {
        @Override
        public CallJpushEntity createFromParcel(Parcel in) {
            return new CallJpushEntity(in);
        }

        @Override
        public CallJpushEntity[] newArray(int size) {
            return new CallJpushEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; a null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversation_id);
        dest.writeInt(fabulous);
        dest.writeInt(stepon);
        dest.writeInt(u_id);
        dest.writeInt(called_id);
        dest.writeInt(sex);
        dest.writeInt(type);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(label1);
        dest.writeString(label2);
        dest.writeString(label3);
    }
}
