/*
 * Holds one teacher certificate's name, date and image and carries them through Parcel in that
 * order. The three fields start as empty strings rather than null, so an instance built with the
 * no-argument constructor never reports null until a setter stores one. CREATOR rebuilds instances
 * through the Parcel constructor, and the getters and setters read and write the same public
 * fields.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:老师证书实体类
 */

public class TeacherCertificateInfo implements Parcelable {
    //证书名称
    public String certificate_name = "";
    //证书日期
    public String certificate_date = "";
    //证书图片
    public String certificate_img = "";

    /**
     * Leaves all three fields at their empty-string defaults.
     */
    public TeacherCertificateInfo() {
    }

    /**************************************************
     * 序列化
     **************************************************
     */

    protected TeacherCertificateInfo(Parcel in) {
        // Reads name, date and image in the order writeToParcel writes them. A null stored earlier
        // through a setter comes back as null, not as an empty string.
        certificate_name = in.readString();
        certificate_date = in.readString();
        certificate_img = in.readString();
    }

    public static final Creator<TeacherCertificateInfo> CREATOR = new Creator<TeacherCertificateInfo>() {
        @Override
        public TeacherCertificateInfo createFromParcel(Parcel in) {
            return new TeacherCertificateInfo(in);
        }

        @Override
        public TeacherCertificateInfo[] newArray(int size) {
            return new TeacherCertificateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certificate_name);
        dest.writeString(certificate_date);
        dest.writeString(certificate_img);
    }

    /**************************************************
     * getter...setter...
     **************************************************
     */

    public String getCertificate_name() {
        return certificate_name;
    }

    /**
     * Accepts null, which replaces the empty default and is then parcelled as null.
     */
    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public String getCertificate_date() {
        return certificate_date;
    }

    public void setCertificate_date(String certificate_date) {
        this.certificate_date = certificate_date;
    }

    public String getCertificate_img() {
        return certificate_img;
    }

    public void setCertificate_img(String certificate_img) {
        this.certificate_img = certificate_img;
    }
}
