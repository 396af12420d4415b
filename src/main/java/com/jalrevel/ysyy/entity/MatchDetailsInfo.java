/*
 * Holds one match's details as public fields and carries them between Android components through
 * Parcel. A Parcel stores values by position with no names, so the Parcel constructor and
 * writeToParcel must visit the fields in the same order. CREATOR calls that constructor to rebuild
 * an instance, and the module_switch entries and share_live go through their own Parcelable code.
 * Each field also has a getter and setter that read and write the same public field, so direct
 * access and the accessors are interchangeable.
 */
package com.jalrevel.ysyy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchDetailsInfo implements Parcelable {

    public int id;
    public String title;
    public String cover;
    public String banner;
    public String match_url;
    public int apply_status;
    public int match_type;
    public int match_music;
    public int is_open;
    public int is_end;
    public String explain_text;
    public String remind_text;
    public String description;
    public String apply_end_time;
    public String share_url;
    public String share_img;
    public String share_des;

    /**
     * Declared before module_switch but written and read after it. Only the parcel order has to
     * match, not the declaration order.
     */
    public ShareInfo share_live;

    /**
     * Parcelled as a typed list. A null list comes back as null, and a non-null list comes back as
     * a new ArrayList holding rebuilt elements.
     */
    public List<MatchModelSwitchInfo> module_switch;

    /**
     * Reads values in exactly the sequence writeToParcel wrote them. Adding or moving a read here
     * without the matching change there shifts every later field onto the wrong data.
     */
    protected MatchDetailsInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        cover = in.readString();
        banner = in.readString();
        match_url = in.readString();
        apply_status = in.readInt();
        match_type = in.readInt();
        match_music = in.readInt();
        is_open = in.readInt();
        is_end = in.readInt();
        explain_text = in.readString();
        remind_text = in.readString();
        description = in.readString();
        apply_end_time = in.readString();
        share_url = in.readString();
        share_img = in.readString();
        share_des = in.readString();
        // Each element is rebuilt through MatchModelSwitchInfo.CREATOR, so that class's own read
        // and write order must also agree.
        module_switch = in.createTypedArrayList(MatchModelSwitchInfo.CREATOR);
        // The class loader of ShareInfo is passed so the parcel can resolve the class it recorded.
        // A null share_live written earlier reads back as null.
        share_live = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<MatchDetailsInfo> CREATOR = new Creator<MatchDetailsInfo>() {
        @Override
        public MatchDetailsInfo createFromParcel(Parcel in) {
            return new MatchDetailsInfo(in);
        }

        @Override
        public MatchDetailsInfo[] newArray(int size) {
            // Array factory for parcelled arrays; the slots start as null.
            return new MatchDetailsInfo[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, then four strings, five ints, seven strings, then the switch list,
     * and finally share_live. This is the same sequence the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(banner);
        dest.writeString(match_url);
        dest.writeInt(apply_status);
        dest.writeInt(match_type);
        dest.writeInt(match_music);
        dest.writeInt(is_open);
        dest.writeInt(is_end);
        dest.writeString(explain_text);
        dest.writeString(remind_text);
        dest.writeString(description);
        dest.writeString(apply_end_time);
        dest.writeString(share_url);
        dest.writeString(share_img);
        dest.writeString(share_des);
        dest.writeTypedList(module_switch);
        // The incoming flags are passed on so share_live writes itself with the same flags this
        // object received.
        dest.writeParcelable(share_live, flags);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMatch_url() {
        return match_url;
    }

    public void setMatch_url(String match_url) {
        this.match_url = match_url;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public int getMatch_music() {
        return match_music;
    }

    public void setMatch_music(int match_music) {
        this.match_music = match_music;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getExplain_text() {
        return explain_text;
    }

    public void setExplain_text(String explain_text) {
        this.explain_text = explain_text;
    }

    public String getRemind_text() {
        return remind_text;
    }

    public void setRemind_text(String remind_text) {
        this.remind_text = remind_text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(String apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_des() {
        return share_des;
    }

    public void setShare_des(String share_des) {
        this.share_des = share_des;
    }

    /**
     * Returns the stored list reference, not a copy, so changes the caller makes are visible in
     * this object and are parcelled later.
     */
    public List<MatchModelSwitchInfo> getModule_switch() {
        return module_switch;
    }

    public void setModule_switch(List<MatchModelSwitchInfo> module_switch) {
        this.module_switch = module_switch;
    }

    public ShareInfo getShare_live() {
        return share_live;
    }

    public void setShare_live(ShareInfo share_live) {
        this.share_live = share_live;
    }
}
