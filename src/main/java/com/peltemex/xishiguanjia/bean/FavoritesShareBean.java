/*
 * Holds one record's poster details, text, location, image paths and counters as public fields,
 * and flattens them into an Android Parcel. writeToParcel writes every field in one fixed order,
 * and the Parcel constructor reads them back in that same order; CREATOR hands that constructor to
 * the framework. Numbers lose their nulls on the way: a null Integer is written and restored as 0,
 * and a null Long as -1. A Date travels as epoch milliseconds, with -1 turned back into null.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FavoritesShareBean implements Parcelable {
	public String memo;
	public String location;
	public Long id;
	public String title;
	public Long userId;
	public String latitude;
	public String longitude;
	public Integer viewCount;
	public Integer isCompany;
	public Integer replayCount;
	public String city;
	public Integer isDeliver;
	public Integer imgNum;
	public String cellphone;
	public String province;
	public String name;
	public String nickname;
	public Date createTime;
	public Integer storeCount;
	public Integer state;
	public Date updateTime;
	public Integer hasFile;
	public Integer hasBusinessCard;
	public String userProfession;
	public String imgSmall;
	public String imgbig;
	public String imgMiddleBigQuality;
	public String imgMiddleBig;
	public String imgMiddle;
	public String head;
	public String headOri;
	public String imgOriName;
	public String imgOri;
	public Integer deliverCount;
	public Integer praiseCount;

	@Override
	public int describeContents() {
		// Nothing written here is a file descriptor, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence of writes is the format. Each write must match a read at the same position
		// in the Parcel constructor, and adding, dropping or reordering one on only one side
		// shifts every later field.
		dest.writeLong(createTime != null ? createTime.getTime() : -1);
		dest.writeString(memo);
		dest.writeString(location);
		// A null Integer goes out as 0 and is read back as 0, so after a round trip state is never
		// null.
		dest.writeInt(state == null ? 0 : state);
		dest.writeString(imgSmall);
		dest.writeString(city);
		// A null Long goes out as -1, and the reader keeps -1, so a missing id comes back as -1
		// rather than null.
		dest.writeLong(id == null ? -1 : id);
		dest.writeString(title);
		dest.writeString(imgOriName);
		dest.writeString(cellphone);
		dest.writeString(name);
		dest.writeLong(userId == null ? -1 : userId);
		dest.writeString(province);
		dest.writeString(longitude);
		dest.writeString(imgMiddleBigQuality);
		dest.writeString(head);
		dest.writeInt(praiseCount == null ? 0 : praiseCount);
		dest.writeInt(isDeliver == null ? 0 : isDeliver);
		dest.writeInt(hasBusinessCard == null ? 0 : hasBusinessCard);
		dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
		dest.writeString(nickname);
		dest.writeInt(deliverCount == null ? 0 : deliverCount);
		dest.writeString(imgOri);
		dest.writeString(imgMiddleBig);
		dest.writeInt(isCompany == null ? 0 : isCompany);
		dest.writeString(imgbig);
		dest.writeString(headOri);
		dest.writeInt(hasFile == null ? 0 : hasFile);
		dest.writeString(latitude);
		dest.writeString(userProfession);
		dest.writeInt(replayCount == null ? 0 : replayCount);
		dest.writeString(imgMiddle);
		dest.writeInt(storeCount == null ? 0 : storeCount);
		dest.writeInt(viewCount == null ? 0 : viewCount);
		dest.writeInt(imgNum == null ? 0 : imgNum);
	}

	public FavoritesShareBean() {
		super();
	}

	protected FavoritesShareBean(Parcel in) {
		// One local holds both timestamps in turn. For example, 1500000000000 becomes a Date and
		// -1 becomes null.
		long date = in.readLong();
		createTime = date == -1 ? null : new Date(date);
		memo = in.readString();
		location = in.readString();
		state = in.readInt();
		imgSmall = in.readString();
		city = in.readString();
		id = in.readLong();
		title = in.readString();
		imgOriName = in.readString();
		cellphone = in.readString();
		name = in.readString();
		userId = in.readLong();
		province = in.readString();
		longitude = in.readString();
		imgMiddleBigQuality = in.readString();
		head = in.readString();
		praiseCount = in.readInt();
		isDeliver = in.readInt();
		hasBusinessCard = in.readInt();
		date = in.readLong();
		updateTime = date == -1 ? null : new Date(date);
		nickname = in.readString();
		deliverCount = in.readInt();
		imgOri = in.readString();
		imgMiddleBig = in.readString();
		isCompany = in.readInt();
		imgbig = in.readString();
		headOri = in.readString();
		hasFile = in.readInt();
		latitude = in.readString();
		userProfession = in.readString();
		replayCount = in.readInt();
		imgMiddle = in.readString();
		storeCount = in.readInt();
		viewCount = in.readInt();
		imgNum = in.readInt();
	}

	/**
	 * The framework looks this up by the exact public static name CREATOR to rebuild instances and
	 * arrays of them.
	 */
	public static final Creator<FavoritesShareBean> CREATOR = new Creator<FavoritesShareBean>() {
		@Override
		public FavoritesShareBean createFromParcel(Parcel in) {
			return new FavoritesShareBean(in);
		}

		@Override
		public FavoritesShareBean[] newArray(int size) {
			return new FavoritesShareBean[size];
		}
	};
}
