/*
 * Holds one course with its prices, counters, states and teacher list, and carries it between
 * Android components through Parcel. The Parcel constructor and writeToParcel follow their own
 * field order, not the declaration order: after course_url come type and then the five int states,
 * and teacherInfo is last. CREATOR calls the Parcel constructor. The public no-argument
 * constructor leaves every int at 0 and every reference at null, for code that fills the fields
 * itself.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrevel.ysyy.bean.CourseTeacherInfo;

import java.util.List;

public class OpenCourseEntity implements Parcelable {

    public int curriculum_id;
    public int category_id;
    public String category_name;
    public String thumb;
    public String title;
    public String old_price;
    public String price;
    public String buy_num;
    public int plan_status;
    public int is_cheap;
    public int thumbs_up;
    public int collectionState;
    public int purchaseAmountState;
    public String content;
    public String create_time;
    public String course_url;

    public int type;

    public List<CourseTeacherInfo> teacherInfo;

    public OpenCourseEntity() {
    }

    protected OpenCourseEntity(Parcel in) {
        curriculum_id = in.readInt();
        category_id = in.readInt();
        category_name = in.readString();
        thumb = in.readString();
        title = in.readString();
        old_price = in.readString();
        price = in.readString();
        buy_num = in.readString();
        content = in.readString();
        create_time = in.readString();
        course_url = in.readString();
        // type is declared after course_url but is read here ahead of plan_status, mirroring
        // writeToParcel. Moving it on only one side would swap it with plan_status and shift the
        // values that follow.
        type = in.readInt();
        plan_status = in.readInt();
        is_cheap = in.readInt();
        thumbs_up = in.readInt();
        collectionState = in.readInt();
        purchaseAmountState = in.readInt();
        // Each teacher entry is rebuilt through CourseTeacherInfo.CREATOR, so that class must keep
        // its own order too. A null list written earlier comes back as null.
        teacherInfo = in.createTypedArrayList(CourseTeacherInfo.CREATOR);
    }

    public static final Creator<OpenCourseEntity> CREATOR = new Creator<OpenCourseEntity>() {
        @Override
        public OpenCourseEntity createFromParcel(Parcel in) {
            return new OpenCourseEntity(in);
        }

        @Override
        public OpenCourseEntity[] newArray(int size) {
            return new OpenCourseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curriculum_id);
        dest.writeInt(category_id);
        dest.writeString(category_name);
        dest.writeString(thumb);
        dest.writeString(title);
        dest.writeString(old_price);
        dest.writeString(price);
        dest.writeString(buy_num);
        dest.writeString(content);
        dest.writeString(create_time);
        dest.writeString(course_url);
        // Same order as the Parcel constructor reads
        dest.writeInt(type);
        dest.writeInt(plan_status);
        dest.writeInt(is_cheap);
        dest.writeInt(thumbs_up);
        dest.writeInt(collectionState);
        dest.writeInt(purchaseAmountState);
        dest.writeTypedList(teacherInfo);
    }
}
