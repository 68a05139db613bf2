/*
 * Serializable model of one posted message, read and written through plain getters and setters:
 * poster identity, text, category, price, location, counters, review state and event details.
 * Images are kept as one comma-separated path string per size, such as imgOri, imgbig and
 * imgMiddle. Each getPics… method splits its matching string into a new list on every call. The
 * list fields written by the setPics… setters are separate from those strings, so the lists a
 * caller gets back change only when the img… strings change. The int constants carry the code
 * values documented for isFinish and state.
 */
package com.peltemex.xishiguanjia.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MessageBeanV2 implements Serializable {
	/**
	 * Codes 0 and 1 match the values documented for isFinish below; 2 adds a partly finished case.
	 */
	public static final int FINISH_TYPE_OVER = 0;//结束
	public static final int FINISH_TYPE_NOT_OVER = 1;//没有结束
	public static final int FINISH_TYPE_PART_OVER = 2;//部分结束

	/**
	 * 审核状态 0删除 1公开 2审核中 3屏蔽
	 */
	public static final int STATE_DELETE = 0;
	public static final int STATE_PUBLIC = 1;
	public static final int STATE_AUDITING = 2;
	public static final int STATE_AUDIT_FAILURE = 3;

	/**
	 * Long userId<br>
	 * 发布者用户id
	 */
	private Long userId;

	/**
	 * String name<br>
	 * 发布者姓名
	 */
	private String name;

	/**
	 * String nickname<br>
	 * 发布者昵称
	 */
	private String nickname;

	/**
	 * String head<br>
	 * 用户头像路径
	 */
	private String head;

	/**
	 * String headOri<br>
	 * 用户头像路径（原图）
	 */
	private String headOri;

	/**
	 * Date createTime<br>
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * Date updateTime<br>
	 * 更新时间
	 */
	private Date updateTime;

	/**
	 * String memo<br>
	 * 信息描述
	 */
	private String memo;

	/**
	 * Assigned only by the setPics… setters. The getPics… getters build their results from the
	 * img… strings instead, so these lists have no effect on what those getters return.
	 */
	private List<String> picsOri;
	private List<String> picsBig;
	private List<String> picsMiddle;
	private List<String> picsSmall;
	/**
	 * A single picture path, handled apart from the comma-separated img… strings.
	 */
	private String pic;

	private List<String> picsMiddleBig;//系统保存 大
	private List<String> picsMiddleBigQuality;//质量保存 大
	private List<String> picsMiddleSmall;//小

	/**
	 * 图片路径，多个用逗号分隔
	 */
	private String imgOri;
	/**
	 * Each of these follows imgOri's comma-separated format for its own image size and is split
	 * into a list by the matching getPics… method.
	 */
	private String imgbig;
	private String imgMiddleBigQuality;
	private String imgMiddleBig;
	private String imgMiddle;
	private String imgMiddleSmall;
	private String imgSmall;

	/**
	 * Long id<br>
	 * 信息主键id
	 */
	private Long id;

	/**
	 * String city<br>
	 * 城市
	 */
	private String city;

	/**
	 * Carried through their getter and setter only; nothing in this class reads or changes them.
	 */
	private String reference5;
	private String reference4;


	/**
	 * String userProfession<br>
	 * 职业
	 */
	private String userProfession;

	/**
	 * Integer type<br>
	 * 类别
	 */
	private Integer type;

	/**
	 * String longitude<br>
	 * 经度，位置信息
	 */
	private String longitude;

	/**
	 * String latitude<br>
	 * 纬度，位置信息
	 */
	private String latitude;

	/**
	 * String location<br>
	 * 用户位置信息
	 */
	private String location;

	/**
	 * String profession<br>
	 * 行业
	 */
	private String profession;


	/**
	 * BigDecimal price<br>
	 * 价格
	 */
	private BigDecimal price;

	/**
	 * Integer storeCount<br>
	 * 收藏数
	 */
	private Integer storeCount;

	/**
	 * Integer viewCount<br>
	 * 阅览数
	 */
	private Integer viewCount;

	/**
	 * String signature<br>
	 * 用户电子签名
	 */
	private String signature;

	/**
	 * Integer replyCount<br>
	 * 回复条数
	 */
	private Integer replyCount;

	/**
	 * 活动id
	 */
	private Long sdId;

	/**
	 * String address<br>
	 * 地点(详细)
	 */
	private String address;

	/**
	 * String cellphone<br>
	 * 电话
	 */
	private String cellphone;

	/**
	 * 是否拥有名片：1有名片;0没有名片
	 */
	private Integer hasBusinessCard;

	/**
	 * 信息是否可见 1 是 0 否
	 */
	private Integer visible;

	/**
	 * 审核状态 0删除 1公开 2审核中 3屏蔽
	 */
	private Integer state;


	/**
	 * 活动开始时间
	 */
	private Date startDate;

	/**
	 * 信息是否结束0: 结束   1: 没有结束
	 */
	private Integer isFinish;

	/**
	 * 是否已经抢到 true 代表已经抢到，false代表没有抢到
	 */
	private Boolean isGrab;

	/**
	 * 推广（共用字段）
	 */
	private String locationPath;



	/**
	 * 活动专题名称
	 */
	private String activityThemeName;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getHeadOri() {
		return headOri;
	}

	public void setHeadOri(String headOri) {
		this.headOri = headOri;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Splits imgSmall at commas into a new ArrayList on each call, so changing the result leaves
	 * the bean untouched. A null or empty imgSmall gives an empty list, and "a.jpg,b.jpg" gives
	 * [a.jpg, b.jpg]. Empty entries, such as one from a trailing comma, are kept as empty strings,
	 * because TextUtils.split does not drop them.
	 */
	public List<String> getPicsSmall() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgSmall)) pics.addAll(Arrays.asList(TextUtils.split(imgSmall,",")));
		return pics;
	}

	/**
	 * Stores into picsSmall only. getPicsSmall keeps reading imgSmall, so call setImgSmall to
	 * change what it returns.
	 */
	public void setPicsSmall(List<String> picsSmall) {
		this.picsSmall = picsSmall;
	}

	/**
	 * Same split as getPicsSmall, applied to imgMiddle.
	 */
	public List<String> getPicsMiddle() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgMiddle)) pics.addAll(Arrays.asList(TextUtils.split(imgMiddle,",")));
		return pics;
	}

	public void setPicsMiddle(List<String> picsMiddle) {
		this.picsMiddle = picsMiddle;
	}

	/**
	 * Same split, applied to imgbig.
	 */
	public List<String> getPicsBig() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgbig)) pics.addAll(Arrays.asList(TextUtils.split(imgbig,",")));
		return pics;
	}

	public void setPicsBig(List<String> picsBig) {
		this.picsBig = picsBig;
	}

	/**
	 * Same split, applied to imgOri, keeping paths in the order they appear in the string.
	 */
	public List<String> getPicsOri() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgOri)) pics.addAll(Arrays.asList(TextUtils.split(imgOri,",")));
		return pics;
	}

	public void setPicsOri(List<String> picsOri) {
		this.picsOri = picsOri;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserProfession() {
		return userProfession;
	}

	public void setUserProfession(String userProfession) {
		this.userProfession = userProfession;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Returns the raw comma-joined string; getPicsMiddle gives the split form.
	 */
	public String getImgMiddle() {
		return imgMiddle;
	}

	public void setImgMiddle(String imgMiddle) {
		this.imgMiddle = imgMiddle;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}


	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

	public String getImgbig() {
		return imgbig;
	}

	public void setImgbig(String imgbig) {
		this.imgbig = imgbig;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * BigDecimal keeps the price exact. BigDecimal.equals also compares scale, so 1.0 and 1.00
	 * differ under equals but not under compareTo.
	 */
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public Integer getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(Integer storeCount) {
		this.storeCount = storeCount;
	}

	public Integer getViewCount() {
		return viewCount;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}

	public String getImgOri() {
		return imgOri;
	}

	public void setImgOri(String imgOri) {
		this.imgOri = imgOri;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public Integer getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	public Long getSdId() {
		return sdId;
	}

	public void setSdId(Long sdId) {
		this.sdId = sdId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImgMiddleBig() {
		return imgMiddleBig;
	}

	public void setImgMiddleBig(String imgMiddleBig) {
		this.imgMiddleBig = imgMiddleBig;
	}

	public String getImgMiddleSmall() {
		return imgMiddleSmall;
	}

	public void setImgMiddleSmall(String imgMiddleSmall) {
		this.imgMiddleSmall = imgMiddleSmall;
	}

	public String getImgMiddleBigQuality() {
		return imgMiddleBigQuality;
	}

	public void setImgMiddleBigQuality(String imgMiddleBigQuality) {
		this.imgMiddleBigQuality = imgMiddleBigQuality;
	}

	/**
	 * Same split, applied to imgMiddleBig.
	 */
	public List<String> getPicsMiddleBig() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgMiddleBig)) pics.addAll(Arrays.asList(TextUtils.split(imgMiddleBig,",")));
		return pics;
	}

	/**
	 * Like the other setPics… setters, this does not affect getPicsMiddleBig, which reads
	 * imgMiddleBig.
	 */
	public void setPicsMiddleBig(List<String> picsMiddleBig) {
		this.picsMiddleBig = picsMiddleBig;
	}

	/**
	 * Same split, applied to imgMiddleSmall.
	 */
	public List<String> getPicsMiddleSmall() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgMiddleSmall)) pics.addAll(Arrays.asList(TextUtils.split(imgMiddleSmall,",")));
		return pics;
	}

	public void setPicsMiddleSmall(List<String> picsMiddleSmall) {
		this.picsMiddleSmall = picsMiddleSmall;
	}

	/**
	 * Same split, applied to imgMiddleBigQuality.
	 */
	public List<String> getPicsMiddleBigQuality() {
		List<String> pics = new ArrayList<>();
		if(!TextUtils.isEmpty(imgMiddleBigQuality)) pics.addAll(Arrays.asList(TextUtils.split(imgMiddleBigQuality,",")));
		return pics;
	}

	public void setPicsMiddleBigQuality(List<String> picsMiddleBigQuality) {
		this.picsMiddleBigQuality = picsMiddleBigQuality;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	/**
	 * Returns the raw flag, null if never set; per the field doc, 1 means a card exists and 0
	 * means none.
	 */
	public Integer getHasBusinessCard() {
		return hasBusinessCard;
	}

	public void setHasBusinessCard(Integer hasBusinessCard) {
		this.hasBusinessCard = hasBusinessCard;
	}

	/**
	 * Returns the raw flag, null if unset; per the field doc, 1 means visible and 0 means hidden.
	 */
	public Integer getVisible() {
		return visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}


	/**
	 * Returns the raw review code, null if unset. Codes 0 to 3 equal STATE_DELETE, STATE_PUBLIC,
	 * STATE_AUDITING and STATE_AUDIT_FAILURE.
	 */
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Returns the raw code, null if unset; 0 equals FINISH_TYPE_OVER and 1 equals
	 * FINISH_TYPE_NOT_OVER.
	 */
	public Integer getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(Integer isFinish) {
		this.isFinish = isFinish;
	}

	public String getLocationPath() {
		return locationPath;
	}

	public void setLocationPath(String locationPath) {
		this.locationPath = locationPath;
	}

	public String getActivityThemeName() {
		return activityThemeName;
	}

	public void setActivityThemeName(String activityThemeName) {
		this.activityThemeName = activityThemeName;
	}

	public String getReference5() {
		return reference5;
	}

	public void setReference5(String reference5) {
		this.reference5 = reference5;
	}

	public String getReference4() {
		return reference4;
	}

	public void setReference4(String reference4) {
		this.reference4 = reference4;
	}

	/**
	 * Returns the boxed value as stored, so it is null until set. Unboxing it straight into a
	 * boolean would then throw NullPointerException.
	 */
	public Boolean getIsGrab() {
		return isGrab;
	}

	public void setIsGrab(Boolean isGrab) {
		this.isGrab = isGrab;
	}

}
