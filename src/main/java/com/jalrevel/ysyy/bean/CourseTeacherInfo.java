/*
 * Parcelable teacher profile with names, a price, status codes, a label list and a list of course
 * entries. The only declared constructor reads from a Parcel and is reached through CREATOR. Its
 * read order mirrors writeToParcel exactly: teacher_id, fullname, profession, id, name, the two
 * lists, then the remaining fields. Reordering either side alone misaligns every later read.
 */
package com.jalrevel.ysyy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrevel.ysyy.entity.CourseTeacherLabel;
import com.jalrevel.ysyy.entity.LiveCourseEntity;

import java.util.List;


public class CourseTeacherInfo implements Parcelable {


    public String fullname;
    public String name;
    public int teacher_id;
    public String profession;
    public int id;
    public int minute_price;
    public String personal_profile;
    public String avatar;
    public String content;
    public int status;
    public int teacher_status;
    public int statusType;
    /**
     * Both lists cross the Parcel as typed lists, so their element types must be Parcelable with a
     * CREATOR.
     */
    public List<CourseTeacherLabel> teacherLabel;
    public List<LiveCourseEntity> liveCourse;

    protected CourseTeacherInfo(Parcel in) {
        teacher_id = in.readInt();
        fullname = in.readString();
        profession = in.readString();
        id = in.readInt();
        name = in.readString();
        // createTypedArrayList pairs with writeTypedList: it reads the count and rebuilds each
        // element with the given CREATOR, and a null list that was written comes back as null.
        teacherLabel = in.createTypedArrayList(CourseTeacherLabel.CREATOR);
        liveCourse = in.createTypedArrayList(LiveCourseEntity.CREATOR);
        minute_price = in.readInt();
        personal_profile = in.readString();
        avatar = in.readString();
        content = in.readString();
        status = in.readInt();
        teacher_status = in.readInt();
        statusType = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field written here must be read at the same position in the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(teacher_id);
        dest.writeString(fullname);
        dest.writeString(profession);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(teacherLabel);
        dest.writeTypedList(liveCourse);
        dest.writeInt(minute_price);
        dest.writeString(personal_profile);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeInt(teacher_status);
        dest.writeInt(statusType);
    }

    public static final Creator<CourseTeacherInfo> CREATOR = new Creator<CourseTeacherInfo>() {
        @Override
        public CourseTeacherInfo createFromParcel(Parcel in) {
            return new CourseTeacherInfo(in);
        }

        @Override
        public CourseTeacherInfo[] newArray(int size) {
            return new CourseTeacherInfo[size];
        }
    };


}
