/*
 * Holds one teacher's profile and lets it travel in an Android Parcel. The honour, experience and
 * works lists hold TeacherListInfoEntity items. writeToParcel writes the fields in a fixed
 * sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always be changed together.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Dec : 教师简介
 */
public class TeacherDetailsEntity implements Parcelable{
    public int id;
    public String userid;
    public String name;//	string	名称
    public String fullname;
    public String avatar;//	string 	头像
    public String teacher_label;//	string 	教师标签
    public String works;//	string 		作品数量
    public String content;//	string		简介
    public int status;//	number 		是否认证教师
    public String level;//	string		级别
    public String mobile;
    public String profession;
    public float ticket_price;
    public float minute_price;
    public String address;
    public int collectionState;
    public boolean follow;
    /**
     * Not written to or read from the parcel, so a copy rebuilt through CREATOR has 0 here.
     */
    public int statusType; //流派
    /**
     * Also left out of the parcel, so this list is null after a round trip through CREATOR.
     */
    public List<EvaluateEntity> comm;
    public List<String> liveCourse;
    public List<TeacherListInfoEntity> honor;// 教师荣誉
    public List<TeacherListInfoEntity> experience;// 教师经历
    public List<TeacherListInfoEntity> files;// 作品

    public boolean is_self;
    public String fansNum;
    public String heat;
    public String create_time;
    public String teach_age;
    public String works_text;

    /**
     * Reads each field in exactly the order writeToParcel writes it. A Parcel carries no field
     * names, so two swapped reads of the same type would put values in the wrong fields, and a
     * read of the wrong type shifts every later read.
     */
    protected TeacherDetailsEntity(Parcel in) {
        id = in.readInt();
        userid = in.readString();
        name = in.readString();
        fullname = in.readString();
        avatar = in.readString();
        teacher_label = in.readString();
        works = in.readString();
        content = in.readString();
        status = in.readInt();
        level = in.readString();
        mobile = in.readString();
        profession = in.readString();
        ticket_price = in.readFloat();
        minute_price = in.readFloat();
        address = in.readString();
        collectionState = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel; any
        // non-zero byte reads back as true.
        follow = in.readByte() != 0;
        liveCourse = in.createStringArrayList();
        // Each typed list is rebuilt with TeacherListInfoEntity.CREATOR; a list written as null
        // comes back null rather than empty.
        honor = in.createTypedArrayList(TeacherListInfoEntity.CREATOR);
        experience = in.createTypedArrayList(TeacherListInfoEntity.CREATOR);
        files = in.createTypedArrayList(TeacherListInfoEntity.CREATOR);
        is_self = in.readByte() != 0;
        fansNum = in.readString();
        heat = in.readString();
        create_time = in.readString();
        teach_age = in.readString();
        works_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userid);
        dest.writeString(name);
        dest.writeString(fullname);
        dest.writeString(avatar);
        dest.writeString(teacher_label);
        dest.writeString(works);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeString(level);
        dest.writeString(mobile);
        dest.writeString(profession);
        dest.writeFloat(ticket_price);
        dest.writeFloat(minute_price);
        dest.writeString(address);
        dest.writeInt(collectionState);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeStringList(liveCourse);
        dest.writeTypedList(honor);
        dest.writeTypedList(experience);
        dest.writeTypedList(files);
        dest.writeByte((byte) (is_self ? 1 : 0));
        dest.writeString(fansNum);
        dest.writeString(heat);
        dest.writeString(create_time);
        dest.writeString(teach_age);
        dest.writeString(works_text);
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<TeacherDetailsEntity> CREATOR = new Creator<TeacherDetailsEntity>() {
        @Override
        public TeacherDetailsEntity createFromParcel(Parcel in) {
            return new TeacherDetailsEntity(in);
        }

        @Override
        public TeacherDetailsEntity[] newArray(int size) {
            return new TeacherDetailsEntity[size];
        }
    };
}
