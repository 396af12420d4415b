/*
 * Holds one titled item with time, value, picture and url strings, a type code, an optional
 * in-memory Bitmap and a file size, and parcels them in a fixed order. TeacherDetailsEntity keeps
 * its honour, experience and works lists as items of this type.
 */
package com.jalrevel.ysyy.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class TeacherListInfoEntity implements Parcelable{
    public String title;//	string 	标题
    public String time;//	string		时间
    public String value;
    public String picture;//	string 	图片

    public int type;
    public Bitmap pictureBimap;
    public String url;
    public long fileSize;

    public TeacherListInfoEntity() {}

    protected TeacherListInfoEntity(Parcel in) {
        title = in.readString();
        time = in.readString();
        value = in.readString();
        picture = in.readString();
        url = in.readString();
        type = in.readInt();
        // Read with Bitmap's class loader to match writeParcelable; a null bitmap round-trips as
        // null.
        pictureBimap = in.readParcelable(Bitmap.class.getClassLoader());
        fileSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(value);
        dest.writeString(picture);
        dest.writeString(url);
        dest.writeInt(type);
        // A non-null bitmap is flattened together with its pixels, so the parcel grows with the
        // image size.
        dest.writeParcelable(pictureBimap, flags);
        dest.writeLong(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherListInfoEntity> CREATOR = new Creator<TeacherListInfoEntity>() {
        @Override
        public TeacherListInfoEntity createFromParcel(Parcel in) {
            return new TeacherListInfoEntity(in);
        }

        @Override
        public TeacherListInfoEntity[] newArray(int size) {
            return new TeacherListInfoEntity[size];
        }
    };
}
