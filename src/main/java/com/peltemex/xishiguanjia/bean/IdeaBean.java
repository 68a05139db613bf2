/*
 * Carries one idea entry with its title, memo, counters and several image variants, and can travel
 * either as a Parcelable or through Java serialization. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. IdeaBeanCreator calls that constructor to rebuild
 * instances.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IdeaBean implements Parcelable, Serializable {

    public static final Creator<IdeaBean> CREATOR = new IdeaBeanCreator();
    public Long id;
    public String title;
    public String memo;
    public Integer collectcount;
    public Integer praisecount;
    public Integer viewcount;
    public Integer commentcount;
    public Long picFileExtendId;
    public String imgSmall;
    public String imgOri;
    public String imgbig;
    public String imgMiddle;
    public String imgOriName;
    public Integer picFileExtendType;
    public String imgMiddleBig;
    public String imgMiddleSmall;
    public String imgMiddleBigQuality;

    public IdeaBean() {
    }

    /**
     * Any reordering here must be mirrored in writeToParcel, or every later field reads the wrong
     * slot.
     */
    protected IdeaBean(Parcel in) {
        // readLong always yields a primitive value, so after unparceling id is never null.
        this.id = in.readLong();
        this.title = in.readString();
        this.memo = in.readString();
        this.collectcount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.praisecount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.viewcount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentcount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.picFileExtendId = (Long) in.readValue(Long.class.getClassLoader());
        this.imgSmall = in.readString();
        this.imgOri = in.readString();
        this.imgbig = in.readString();
        this.imgMiddle = in.readString();
        this.imgOriName = in.readString();
        this.picFileExtendType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imgMiddleBig = in.readString();
        this.imgMiddleSmall = in.readString();
        this.imgMiddleBigQuality = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong needs a primitive, so a null id is written as -1. An id of 42 round-trips as
        // 42, but a null id comes back as -1.
        dest.writeLong(this.id == null ? -1 : this.id);
        dest.writeString(this.title);
        dest.writeString(this.memo);
        // The counts, picFileExtendId and picFileExtendType are written as values, so a null
        // reads back as null.
        dest.writeValue(this.collectcount);
        dest.writeValue(this.praisecount);
        dest.writeValue(this.viewcount);
        dest.writeValue(this.commentcount);
        dest.writeValue(this.picFileExtendId);
        // writeString keeps null strings as null, so image fields that were unset stay unset after
        // unparceling.
        dest.writeString(this.imgSmall);
        dest.writeString(this.imgOri);
        dest.writeString(this.imgbig);
        dest.writeString(this.imgMiddle);
        dest.writeString(this.imgOriName);
        dest.writeValue(this.picFileExtendType);
        dest.writeString(this.imgMiddleBig);
        dest.writeString(this.imgMiddleSmall);
        dest.writeString(this.imgMiddleBigQuality);
    }
}
