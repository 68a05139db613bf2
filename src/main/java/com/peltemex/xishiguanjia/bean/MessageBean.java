/*
 * Holds one list item, with its user, image and activity fields, and carries it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order and with matching types, so a new field has to be added at the same position in
 * both. Image URLs are kept as comma-joined strings, such as imgSmall and imgMiddle. Each getPics
 * getter splits its string into a new list on every call. The picsX list fields are written only
 * by the setPics setters and by createFromParcel, and the getters do not read them. When
 * parcelled, null counts are written as 0 and a null sdId as -1, so these fields come back
 * non-null.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageBean implements Parcelable
{
	
	// user info
	Long id;
	Long userId;
	String name;
	String nickname;
	String head;
	String headOri;
	String createTime;
	String updateTime;
	String signature;
	String memo;
	String profession;
	String userProfession;
	/**
	 * Written last in writeToParcel and read last in createFromParcel.
	 */
	private String cellphone;

	// image info
	String pic;
	/**
	 * None of the getPics getters read these lists; each one rebuilds its list from the matching
	 * comma-joined img string.
	 */
	List<String> picsSmall;
	List<String> picsMiddle;
	List<String> picsBig;
	List<String> picsOri;
	String longitude;
	String latitude;
	/**
	 * These hold comma-separated image URLs, which getPicsSmall, getPicsMiddle, getPicsBig and
	 * getPicsOri split into lists.
	 */
	String imgSmall;
	String imgMiddle;
	String imgbig;
	String imgOri;
	String location;
	String city;
	String price;
	Integer storeCount;
	Integer viewCount;
	Integer replyCount;

	/** list中item的类型 */
	Integer type;
	String activityThemeName;
	
	/**
	 * Comma-joined in the same way as the img fields above. getPicsMiddleBig, getPicsMiddleSmall
	 * and getPicsMiddleBigQuality split them.
	 */
	String imgMiddleBig;
	String imgMiddleSmall;
	String imgMiddleBigQuality;
	List<String> picsMiddleBig;
	List<String> picsMiddleSmall;
	List<String> picsMiddleBigQuality;

	// activity info
	Long sdId;
	String address;
	String startDate;
	Integer isFinish;
	
	String locationPath;
	
	/**
	 * Returns 0 because the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag)
	{
		// id, userId and type are unboxed with no null check here, so each must be set before the
		// bean is parcelled.
		dest.writeLong(id);
		dest.writeLong(userId);
		dest.writeString(name);
		dest.writeString(nickname);
		dest.writeString(head);
		dest.writeString(headOri);
		dest.writeString(createTime);
		dest.writeString(updateTime);
		dest.writeString(signature);
		dest.writeString(memo);
		dest.writeString(profession);
		dest.writeString(userProfession);
		dest.writeString(pic);
		// Each list is written as its length followed by its items. A null list is written as
		// length -1 and comes back as null.
		dest.writeList(picsSmall);
		dest.writeList(picsMiddle);
		dest.writeList(picsBig);
		dest.writeList(picsOri);
		dest.writeInt(type);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(imgSmall);
		dest.writeString(imgMiddle);
		dest.writeString(imgbig);
		dest.writeString(imgOri);
		dest.writeString(location);
		dest.writeString(city);
		dest.writeString(price);
		// Null counts are written as 0, so the receiving side cannot tell an unset count from a
		// real zero. For example, a null viewCount comes back as 0.
		dest.writeInt(storeCount == null ? 0 : storeCount);
		dest.writeInt(viewCount == null ? 0 : viewCount);
		dest.writeInt(replyCount == null ? 0 : replyCount);
		dest.writeLong(sdId == null ? -1: sdId);
		dest.writeString(address);
		dest.writeString(startDate);
		// Only activity messages carry isFinish; a null one is written as 0.
		dest.writeInt(isFinish == null ? 0 : isFinish);
		dest.writeString(locationPath);
		dest.writeString(activityThemeName);
		dest.writeString(imgMiddleBig);
		dest.writeString(imgMiddleSmall);
		dest.writeString(imgMiddleBigQuality);
		dest.writeList(picsMiddleBig);
		dest.writeList(picsMiddleSmall);
		dest.writeList(picsMiddleBigQuality);
		// Must stay the last write, because createFromParcel reads cellphone last.
		dest.writeString(cellphone);
	}

	public String getActivityThemeName()
	{
		return activityThemeName;
	}
	
	public String getAddress()
	{
		return address;
	}

	public String getCellphone()
	{
		return cellphone;
	}

	public String getCity()
	{
		return city;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public String getHead()
	{
		return head;
	}

	public String getHeadOri()
	{
		return headOri;
	}

	public Long getId()
	{
		return id;
	}

	public String getImgMiddle(){
		return imgMiddle;
	}
	
	public String getImgMiddleBig() {
		return imgMiddleBig;
	}

	public String getImgMiddleBigQuality() {
		return imgMiddleBigQuality;
	}

	public String getImgMiddleSmall() {
		return imgMiddleSmall;
	}

	public String getImgOri()
	{
		return imgOri;
	}

	public String getImgSmall(){
		return imgSmall;
	}
	
	public String getImgbig()
	{
		return imgbig;
	}

	public Integer getIsFinish()
	{
		return isFinish;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLocation()
	{
		return location;
	}

	public String getLocationPath()
	{
		return locationPath;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public String getMemo()
	{
		return memo;
	}

	public String getName()
	{
		return name;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getPic()
	{
		return pic;
	}
	
	/**
	 * Builds a new mutable list on every call, so changing it does not touch the bean. For
	 * example, "a.jpg,b.jpg" gives [a.jpg, b.jpg] and a null or empty imgbig gives an empty list.
	 * A trailing comma gives an extra empty entry: "a.jpg," gives [a.jpg, ""].
	 */
	public List<String> getPicsBig()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgbig))
			list.addAll(Arrays.asList(TextUtils.split(imgbig, ",")));
		return list;
	}
	/**
	 * Same splitting as getPicsBig, applied to imgMiddle.
	 */
	public List<String> getPicsMiddle()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgMiddle))
			list.addAll(Arrays.asList(TextUtils.split(imgMiddle, ",")));
		return list;
	}
	/**
	 * Same splitting as getPicsBig, applied to imgMiddleBig.
	 */
	public List<String> getPicsMiddleBig()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgMiddleBig))
			list.addAll(Arrays.asList(TextUtils.split(imgMiddleBig, ",")));
		return list;
	}
	/**
	 * Same splitting as getPicsBig, applied to imgMiddleBigQuality.
	 */
	public List<String> getPicsMiddleBigQuality()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgMiddleBigQuality))
			list.addAll(Arrays.asList(TextUtils.split(imgMiddleBigQuality, ",")));
		return list;
	}
	/**
	 * Same splitting as getPicsBig, applied to imgMiddleSmall.
	 */
	public List<String> getPicsMiddleSmall()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgMiddleSmall))
			list.addAll(Arrays.asList(TextUtils.split(imgMiddleSmall, ",")));
		return list;
	}

	/**
	 * Same splitting as getPicsBig, applied to imgOri.
	 */
	public List<String> getPicsOri()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgOri))
			list.addAll(Arrays.asList(TextUtils.split(imgOri, ",")));
		return list;
	}

	/**
	 * Same splitting as getPicsBig, applied to imgSmall.
	 */
	public List<String> getPicsSmall()
	{
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgSmall))
			list.addAll(Arrays.asList(TextUtils.split(imgSmall, ",")));
		return list;
	}
	public String getPrice()
	{
		return price;
	}

	public String getProfession()
	{
		return profession;
	}

	public Integer getReplyCount()
	{
		return replyCount;
	}

	public Long getSdId()
	{
		return sdId;
	}

	public String getSignature()
	{
		return signature;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public Integer getStoreCount()
	{
		return storeCount;
	}

	public Integer getType()
	{
		return type;
	}

	public String getUpdateTime()
	{
		return updateTime;
	}

	public Long getUserId()
	{
		return userId;
	}

	public String getUserProfession()
	{
		return userProfession;
	}

	public Integer getViewCount()
	{
		return viewCount;
	}
	
	public void setActivityThemeName(String activityThemeName)
	{
		this.activityThemeName = activityThemeName;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setCellphone(String cellphone)
	{
		this.cellphone = cellphone;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public void setHead(String head)
	{
		this.head = head;
	}

	public void setHeadOri(String headOri)
	{
		this.headOri = headOri;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setImgMiddle(String imgMiddle){
		this.imgMiddle = imgMiddle;
	}
	
	public void setImgMiddleBig(String imgMiddleBig) {
		this.imgMiddleBig = imgMiddleBig;
	}

	public void setImgMiddleBigQuality(String imgMiddleBigQuality) {
		this.imgMiddleBigQuality = imgMiddleBigQuality;
	}

	public void setImgMiddleSmall(String imgMiddleSmall) {
		this.imgMiddleSmall = imgMiddleSmall;
	}

	public void setImgOri(String imgOri)
	{
		this.imgOri = imgOri;
	}
	
	public void setImgSmall(String imgSmall)
	{
		this.imgSmall = imgSmall;
	}

	public void setImgbig(String imgbig)
	{
		this.imgbig = imgbig;
	}
	public void setIsFinish(Integer isFinish)
	{
		this.isFinish = isFinish;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setLocationPath(String locationPath)
	{
		this.locationPath = locationPath;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPic(String pic)
	{
		this.pic = pic;
	}
	
	/**
	 * Sets only the list field. getPicsBig still reads imgbig, so calling this does not change
	 * what that getter returns.
	 */
	public void setPicsBig(List<String> picsBig)
	{
		this.picsBig = picsBig;
	}

	public void setPicsMiddle(List<String> picsMiddle)
	{
		this.picsMiddle = picsMiddle;
	}

	public void setPicsMiddleBig(List<String> picsMiddleBig) {
		this.picsMiddleBig = picsMiddleBig;
	}

	public void setPicsMiddleBigQuality(List<String> picsMiddleBigQuality) {
		this.picsMiddleBigQuality = picsMiddleBigQuality;
	}

	public void setPicsMiddleSmall(List<String> picsMiddleSmall) {
		this.picsMiddleSmall = picsMiddleSmall;
	}

	public void setPicsOri(List<String> picsOri)
	{
		this.picsOri = picsOri;
	}

	public void setPicsSmall(List<String> picsSmall)
	{
		this.picsSmall = picsSmall;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setProfession(String profession)
	{
		this.profession = profession;
	}

	public void setReplyCount(Integer replyCount)
	{
		this.replyCount = replyCount;
	}

	public void setSdId(Long sdId)
	{
		this.sdId = sdId;
	}

	public void setSignature(String signature)
	{
		this.signature = signature;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public void setStoreCount(Integer storeCount)
	{
		this.storeCount = storeCount;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public void setUserProfession(String userProfession)
	{
		this.userProfession = userProfession;
	}

	public void setViewCount(Integer viewCount)
	{
		this.viewCount = viewCount;
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel writes them. Reading one field out
	 * of order shifts every field after it.
	 */
	public static final Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>()
	{
		@Override
		public MessageBean createFromParcel(Parcel source)
		{
			MessageBean message = new MessageBean();
			// readLong returns a primitive that is autoboxed, so id and userId are never null
			// after unparcelling.
			message.id = source.readLong();
			message.userId = source.readLong();
			message.name = source.readString();
			message.nickname = source.readString();
			message.head = source.readString();
			message.headOri = source.readString();
			message.createTime = source.readString();
			message.updateTime = source.readString();
			message.signature = source.readString();
			message.memo = source.readString();
			message.profession = source.readString();
			message.userProfession = source.readString();
			message.pic = source.readString();
			// readArrayList returns a new list, or null if a null list was written.
			message.picsSmall = source.readArrayList(String.class.getClassLoader());
			message.picsMiddle = source.readArrayList(String.class.getClassLoader());
			message.picsBig = source.readArrayList(String.class.getClassLoader());
			message.picsOri = source.readArrayList(String.class.getClassLoader());
			// type comes back non-null even though it is an Integer.
			message.type = source.readInt();
			message.longitude = source.readString();
			message.latitude = source.readString();
			message.imgSmall = source.readString();
			message.imgMiddle = source.readString();
			message.imgbig = source.readString();
			message.imgOri = source.readString();
			message.location = source.readString();
			message.city = source.readString();
			message.price = source.readString();
			// Counts that were null before parcelling come back here as 0.
			message.storeCount = source.readInt();
			message.viewCount = source.readInt();
			message.replyCount = source.readInt();
			// Comes back as -1 for a bean whose sdId was null.
			message.sdId= source.readLong();
			message.address = source.readString();
			message.startDate = source.readString();
			// Comes back as 0 for a bean whose isFinish was null.
			message.isFinish = source.readInt();
			message.locationPath = source.readString();
			message.activityThemeName=source.readString();
			message.imgMiddleBig = source.readString();
			message.imgMiddleSmall = source.readString();
			message.imgMiddleBigQuality = source.readString();
			message.picsMiddleBig = source.readArrayList(String.class.getClassLoader());
			message.picsMiddleSmall = source.readArrayList(String.class.getClassLoader());
			message.picsMiddleBigQuality = source.readArrayList(String.class.getClassLoader());
			message.cellphone = source.readString();
			return message;
		}
		@Override
		public MessageBean[] newArray(int size)
		{
			return new MessageBean[size];
		}
	};

}
