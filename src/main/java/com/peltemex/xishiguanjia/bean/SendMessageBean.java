/*
 * Carries one message being composed, with its type, profession, date, text, images, location and
 * price, and moves it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same types,
 * because a Parcel stores no field names. Adding a field therefore means adding it at the same
 * position in both. The string constants hold the field names as text, and nothing in this class
 * reads them. Nullable ids travel as -1 and are turned back into null on reading.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SendMessageBean implements Parcelable{

    public final static String   VISIBLE = "visible";
    public final static String   TITLE = "title";
    public final static String   TYPE = "type";
    public final static String   PERFESSION = "profession";
    public final static String   PERFESSION_CODE = "professionCode";
    public final static String   LONGITUDE = "longitude";
    public final static String   LATITUDE = "latitude";
    public final static String   ADDRESS = "address";
    public final static String   LOCATION = "location";
    public final static String   LOCATION_PATH = "locationPath";
    public final static String   REFERENCE5 = "reference5";
    public final static String   HAS_BUSINESS_CARD = "hasBusinessCard";
    public final static String   PRICE = "price";
    public final static String   MEMO = "memo";
    public final static String   IMAGES = "images";
    public final static String   START_DATE = "startDate";

    public Long id;
    public Long userId;
    public String type;
    // sc - 同号 ss - 同城 js - 结伴
    public String profession;
    public String startDate;
    public String memo;
    /**
     * Starts as an empty list so that readList in createFromParcel has a list to fill; reading
     * appends to this list rather than replacing it.
     */
    public ArrayList<String> images = new ArrayList<>();
    public String location;
    public String locationPath;
    public String address;
    public String reference5;
    /**
     * -1.0 marks a coordinate that was never set, since a primitive double cannot be null; this
     * value passes through the parcel unchanged.
     */
    public double longitude = -1.0;
    public double latitude = -1.0;
    public String isShare;  //是否分享
    public String price;//价格
    public String hasBusinessCard;
    public String title;
    public String visible;
    public String professionCode;
    // 是否编辑过
    public boolean isEdit = false;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // writeLong cannot take null, so a missing id is written as -1; for example, an id of null
        // goes out as -1 and is turned back into null by the reader.
        dest.writeLong(this.id == null ? -1 : this.id);
        dest.writeLong(this.userId == null ? -1 : this.userId);
        dest.writeString(this.type);
        dest.writeString(this.profession);
        dest.writeString(this.professionCode);
        dest.writeString(this.startDate);
        dest.writeString(this.memo);
        // writeList writes each String element; the reader must call readList at this same
        // position.
        dest.writeList(this.images);
        dest.writeString(this.location);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.visible);
        dest.writeString(this.hasBusinessCard);
        dest.writeString(this.price);
        dest.writeString(this.address);
        dest.writeString(this.isShare);
        dest.writeString(this.title);
        dest.writeString(this.locationPath);
        dest.writeString(this.reference5);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte( this.isEdit ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<SendMessageBean> CREATOR = new Parcelable.Creator<SendMessageBean>(){
        @Override
        public SendMessageBean createFromParcel(Parcel in) {
            SendMessageBean mData = new SendMessageBean();
            // Reads must follow the exact order of writeToParcel; reading latitude before
            // longitude, for instance, would swap the two values without raising any error.
            mData.id = in.readLong();
            mData.userId = in.readLong();
            mData.type = in.readString();
            mData.profession = in.readString();
            mData.professionCode = in.readString();
            mData.startDate = in.readString();
            mData.memo = in.readString();
            // Strings need no class loader, so the loader passed here does not affect how the
            // image paths are read.
            in.readList(mData.images, ArrayList.class.getClassLoader());
            mData.location = in.readString();
            mData.longitude = in.readDouble();
            mData.latitude = in.readDouble();
            mData.visible = in.readString();
            mData.hasBusinessCard = in.readString();
            mData.price = in.readString();
            mData.address = in.readString();
            mData.isShare = in.readString();
            mData.title = in.readString();
            mData.locationPath = in.readString();
            mData.reference5= in.readString();
            mData.isEdit = in.readByte() == 1 ? true : false;

            // -1 was written for a missing id
            if( mData.id <= 0){
                mData.id = null;
            }
            if( mData.userId <= 0){
                mData.userId = null;
            }

            return mData;
        }
        @Override
        public  SendMessageBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // requires.
            return new  SendMessageBean[size];
        }
    };

}
