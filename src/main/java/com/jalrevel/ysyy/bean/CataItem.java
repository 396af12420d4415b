/*
 * Parcelable record for one catalog entry, with parent and child ids and titles, a course type, a
 * URL, text content and a play flag. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: three ints, four strings, then one byte. Changing the order on only
 * one side shifts every later field.
 */
package com.jalrevel.ysyy.bean;

import android.os.Parcel;
import android.os.Parcelable;


public class CataItem implements Parcelable {
    public int pId;
    public int cId;
    public int courseType;
    public String pTitle;
    public String cTitle;
    public String url;
    /**
     * Boxed so that the Parcel form can carry null as well as true and false.
     */
    public Boolean isPlay = false;
    public String mp3_content;

    public CataItem(int pId, int cId, String pTitle, String cTitle, String url, int courseType, String mp3_content, boolean isPlay) {
        this.pId = pId;
        this.cId = cId;
        this.pTitle = pTitle;
        this.cTitle = cTitle;
        this.url = url;
        this.courseType = courseType;
        this.mp3_content=mp3_content;
        this.isPlay = isPlay;
    }

    protected CataItem(Parcel in) {
        pId = in.readInt();
        cId = in.readInt();
        courseType = in.readInt();
        pTitle = in.readString();
        cTitle = in.readString();
        url = in.readString();
        mp3_content=in.readString();
        // The byte encodes the nullable Boolean as 0 for null, 1 for true and 2 for false. For
        // example, a stored 2 gives 2 == 1, which is false.
        byte tmpIsPlay = in.readByte();
        isPlay = tmpIsPlay == 0 ? null : tmpIsPlay == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pId);
        dest.writeInt(cId);
        dest.writeInt(courseType);
        dest.writeString(pTitle);
        dest.writeString(cTitle);
        dest.writeString(url);
        dest.writeString(mp3_content);
        dest.writeByte((byte) (isPlay == null ? 0 : isPlay ? 1 : 2));
    }

    public static final Creator<CataItem> CREATOR = new Creator<CataItem>() {
        @Override
        public CataItem createFromParcel(Parcel in) {
            return new CataItem(in);
        }

        @Override
        public CataItem[] newArray(int size) {
            return new CataItem[size];
        }
    };

}
