/*
 * Album record that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Boxed numbers and
 * dates go through writeValue and readValue, so null survives the round trip. Strings use
 * writeString and readString, and the images list comes last through writeList and readList.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Public mutable fields with no accessors. images starts as an empty list, while every other field
 * starts as null.
 */
public class AlbumBean implements Parcelable {
    /**
         * id
         */
        public Long id;
        /**
         * 用户id
         */
        public Long userId;
        /**
         * 相册分类id
         */
        public Long albumTypeId;
        /**
         * 相册
         */
        public List<String> images = new ArrayList<String>();
        /**
         * 创建时间
         */
        public java.util.Date createTime;
        /**
         * 修改时间
         */
        public java.util.Date updateTime;
        /**
         * 标题
         */
        public String title;
        /**
         * 描述
         */
        public String memo;
        /**
         * 图片路径
         */
        public String imgPath;
        /**
         * 图片路径（原）
         */
        public String imgPathOri;
        /**
         * 浏览数
         */
        public Long viewCount;

        /**
         * 点赞数
         */
         public Long praiseCount;

     /**
      * Parcelled right after imgPathOri and read back at the same position.
      */
     public String imgSmallPath;

    public Long storeCount;

    public Long commentCount;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null id or count comes back as null
        // rather than 0.
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(albumTypeId);
        // Dates also go through writeValue, so a null date stays null after unparcelling.
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeString(title);
        dest.writeString(memo);
        dest.writeString(imgPath);
        dest.writeString(imgPathOri);
        dest.writeString(imgSmallPath);
        // The counts are written in the order view, praise, comment, store, and createFromParcel
        // reads them in that same order. Reordering only one side shifts values into the wrong
        // fields.
        dest.writeValue(viewCount);
        dest.writeValue(praiseCount);
        dest.writeValue(commentCount);
        dest.writeValue(storeCount);
        // Written last so that it is read last, after every scalar field.
        dest.writeList(images);
    }

    /**
     * The Parcelable creator that rebuilds an AlbumBean from a Parcel.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {

        @SuppressWarnings("unchecked")
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            // A fresh instance, so images is already an empty ArrayList for readList to fill.
            AlbumBean albumBean = new AlbumBean();
            albumBean.id = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.userId = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.albumTypeId = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.createTime = (java.util.Date) source.readValue(java.util.Date.class.getClassLoader());
            albumBean.updateTime = (java.util.Date) source.readValue(java.util.Date.class.getClassLoader());
            albumBean.title = source.readString();
            albumBean.memo = source.readString();
            albumBean.imgPath = source.readString();
            albumBean.imgPathOri = source.readString();
            albumBean.imgSmallPath = source.readString();
            albumBean.viewCount = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.praiseCount = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.commentCount = (Long) source.readValue(Long.class.getClassLoader());
            albumBean.storeCount = (Long) source.readValue(Long.class.getClassLoader());
            // readList appends to the existing list rather than replacing it, so the list must
            // start empty, as it does on a fresh instance.
            source.readList(albumBean.images, String.class.getClassLoader());
            return albumBean;
        }

        // Array factory that Parcelable uses when unparcelling arrays of this type.
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }

    };
}
