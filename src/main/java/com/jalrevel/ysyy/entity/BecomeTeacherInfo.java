/*
 * Collects a teacher application's profile, identity, education and teaching data, and implements
 * Parcelable so the object can be passed between Android components. The no-arg constructor gives
 * every field a starting value, so no field starts null. The Parcel constructor and writeToParcel
 * mirror each other field by field, and certificate and experience travel as lists. Setters store
 * values directly, including the two list references.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BecomeTeacherInfo implements Parcelable {

    public String photo;
    public String nickname;
    public int sex;
    public String address;
    public String profession;
    public String name;
    public String card_id;
    public String card_id_img;
    public int education;
    public String school;
    public String graduate_date;
    public String diploma;
    public String works;
    public List<TeacherCertificateInfo> certificate;
    public String teach_age;
    public String teach_subject;
    public List<TeacherExperienceInfo> experience;

    /**
     * Strings start as "" and both lists as empty ArrayLists, so callers can read or append
     * without null checks; sex and education start at -1 instead of Java's default 0.
     */
    public BecomeTeacherInfo() {
        this.photo = "";
        this.nickname = "";
        this.sex = -1;
        this.address = "";
        this.profession = "";
        this.name = "";
        this.card_id = "";
        this.card_id_img = "";
        this.education = -1;
        this.school = "";
        this.graduate_date = "";
        this.diploma = "";
        this.works = "";
        this.certificate = new ArrayList<>();
        this.teach_age = "";
        this.teach_subject = "";
        this.experience = new ArrayList<>();
    }

    /**
     * Must read in exactly the order writeToParcel writes, since strings, ints and lists share one
     * stream; moving a single read, for example sex after address, would hand every later field
     * the wrong data.
     */
    protected BecomeTeacherInfo(Parcel in) {
        photo = in.readString();
        nickname = in.readString();
        sex = in.readInt();
        address = in.readString();
        profession = in.readString();
        name = in.readString();
        card_id = in.readString();
        card_id_img = in.readString();
        education = in.readInt();
        school = in.readString();
        graduate_date = in.readString();
        diploma = in.readString();
        works = in.readString();
        // Pairs with writeTypedList at the same position in the stream;
        // TeacherCertificateInfo.CREATOR rebuilds each element, and a list that was null when
        // written comes back null here, not empty.
        certificate = in.createTypedArrayList(TeacherCertificateInfo.CREATOR);
        teach_age = in.readString();
        teach_subject = in.readString();
        experience = new ArrayList<>();
        // readList adds into the list it is given, so experience is created first; the class
        // loader lets it rebuild the elements writeList stored, and a null list written by
        // writeList arrives as an empty list.
        in.readList(experience, TeacherExperienceInfo.class.getClassLoader());
    }

    /**
     * Android's Parcel code finds this static field by name to rebuild instances and arrays; it
     * only delegates to the Parcel constructor.
     */
    public static final Creator<BecomeTeacherInfo> CREATOR = new Creator<BecomeTeacherInfo>() {
        @Override
        public BecomeTeacherInfo createFromParcel(Parcel in) {
            return new BecomeTeacherInfo(in);
        }

        @Override
        public BecomeTeacherInfo[] newArray(int size) {
            return new BecomeTeacherInfo[size];
        }
    };

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_id_img() {
        return card_id_img;
    }

    public void setCard_id_img(String card_id_img) {
        this.card_id_img = card_id_img;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGraduate_date() {
        return graduate_date;
    }

    public void setGraduate_date(String graduate_date) {
        this.graduate_date = graduate_date;
    }

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public List<TeacherCertificateInfo> getCertificate() {
        return certificate;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made through that
     * list show up here; passing null makes certificate null again after a parcel round trip.
     */
    public void setCertificate(List<TeacherCertificateInfo> certificate) {
        this.certificate = certificate;
    }

    public String getTeach_age() {
        return teach_age;
    }

    public void setTeach_age(String teach_age) {
        this.teach_age = teach_age;
    }

    public String getTeach_subject() {
        return teach_subject;
    }

    public void setTeach_subject(String teach_subject) {
        this.teach_subject = teach_subject;
    }

    public List<TeacherExperienceInfo> getExperience() {
        return experience;
    }

    /**
     * Stores the reference just as setCertificate does, but a null experience comes back from a
     * parcel round trip as an empty list.
     */
    public void setExperience(List<TeacherExperienceInfo> experience) {
        this.experience = experience;
    }

    @Override
    public String toString() {
        // Puts each field on its own line by appending a newline after every value; the two lists
        // print through their elements' own toString.
        return "BecomeTeacherInfo{" +
                "photo='" + photo + '\n' +
                ", nickname='" + nickname + '\n' +
                ", sex=" + sex + '\n' +
                ", address='" + address + '\n' +
                ", profession='" + profession + '\n' +
                ", name='" + name + '\n' +
                ", card_id='" + card_id + '\n' +
                ", card_id_img='" + card_id_img + '\n' +
                ", education=" + education + '\n' +
                ", school='" + school + '\n' +
                ", graduate_date='" + graduate_date + '\n' +
                ", diploma='" + diploma + '\n' +
                ", works='" + works + '\n' +
                ", certificate=" + certificate +'\n' +
                ", teach_age='" + teach_age + '\n' +
                ", teach_subject='" + teach_subject + '\n' +
                ", experience=" + experience +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the written data.
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them, and flags is ignored;
     * any new field has to be added here and in that constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(address);
        dest.writeString(profession);
        dest.writeString(name);
        dest.writeString(card_id);
        dest.writeString(card_id_img);
        dest.writeInt(education);
        dest.writeString(school);
        dest.writeString(graduate_date);
        dest.writeString(diploma);
        dest.writeString(works);
        dest.writeTypedList(certificate);
        dest.writeString(teach_age);
        dest.writeString(teach_subject);
        dest.writeList(experience);
    }
}
