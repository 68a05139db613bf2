/*
 * Holds one video category: its owner, visibility, title, description, cover, creation and update
 * times, and totals for videos, views and likes. map2Bean builds it from a key-value map such as a
 * parsed server response, and writeToParcel together with VideoTypeBeanCreator carries it between
 * Android components. The fields are package-private so that VideoTypeBeanCreator, in the same
 * package, can set them directly. reference2 to reference5 are filled by neither map2Bean nor the
 * parcel, only by their setters.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.Date;
import java.util.Map;

public class VideoTypeBean implements Parcelable{
	
	/*
	 *视频类别主键：自增长
	 */
	Long id;
	
	/*
	 * 视频类别所属用户主键
	 */
	Long userId;
	/*
	 * 视频可见性：所有人、好友、自己
	 */
	Integer visible;
	/*
	 * 视频分类创建时间
	 */
	Date createTime;
	/*
	 * 视频分类更新时间
	 */
	Date updateTime;
	/*
	 * 视频类别标题
	 */
	String title;
	
	/*
	 * 视频类别简介
	 */
	String memo;
	/*
	 * 视频类别封面
	 */
	String coverPage;
	/*
	 * 当前类别下视频总量
	 */
	Long videoCount;
	/*
	 * 当前类别视频总浏览量
	 */
	Long viewCount;
	/*
	 * 当前类别视频总点赞量
	 */
	Long praiseCount;
	
	/*
	 * 当前类别视频所属用户姓名
	 */
	String userName;
	/*
	 * 保留字段
	 */
	String reference1;
	
	private String reference2;
	private String reference3;
	private String reference4;
	private String reference5;
	
	public static int VISIBLE_ALL = 1; //所有人可见
	public static int VISIBLE_FRIEND = 2;//仅好友可见
	public static int VISIBLE_SELF = 3;//仅自己可见
	public static String VIDEOTYPE_NOT_ALLOW = "1";
	
	
	/**
	 * Copies each recognised key that the map contains into the matching field, converting through
	 * StringUtils.obj2Long, obj2Int, obj2Date or obj2String; a missing key leaves its field null.
	 * For example, a map holding only "title" yields a bean whose title is set and whose id,
	 * visible and counts are null. The map must not be null, and unknown keys are ignored.
	 */
	public static VideoTypeBean map2Bean(Map map){
		VideoTypeBean bean = new VideoTypeBean();
		// Testing containsKey rather than checking the result of get for null means a key present
		// with a null value is still passed to the converter.
		if(map.containsKey("id")){
			bean.id = StringUtils.obj2Long(map.get("id"));
		}
		if(map.containsKey("userId")){
			bean.userId = StringUtils.obj2Long(map.get("userId"));
		}
		
		if(map.containsKey("visible")){
			bean.visible = StringUtils.obj2Int(map.get("visible"));
		}
		
		if(map.containsKey("createTime")){
			bean.createTime = StringUtils.obj2Date(map.get("createTime"));
		}
		
		if(map.containsKey("updateTime")){
			bean.updateTime = StringUtils.obj2Date(map.get("updateTime"));
		}
		if(map.containsKey("title")){
			bean.title = StringUtils.obj2String(map.get("title"));
		}
		if(map.containsKey("memo")){
			bean.memo = StringUtils.obj2String(map.get("memo"));
		}
		if(map.containsKey("coverPage")){
			bean.coverPage = StringUtils.obj2String(map.get("coverPage"));
		}
		if(map.containsKey("videoCount")){
			bean.videoCount = StringUtils.obj2Long(map.get("videoCount"));
		}
		if(map.containsKey("viewCount")){
			bean.viewCount = StringUtils.obj2Long(map.get("viewCount"));
		}
		if(map.containsKey("praiseCount")){
			bean.praiseCount = StringUtils.obj2Long(map.get("praiseCount"));
		}
		if(map.containsKey("userName")){
			bean.userName = StringUtils.obj2String(map.get("userName"));
		}
		
		if(map.containsKey("reference1")){
			bean.reference1 = StringUtils.obj2String(map.get("reference1"));
		}
		
		return bean;
	}


	@Override
	public int describeContents() {
		// Returns zero because the parcel carries no file descriptors.
		return 0;
	}
	
	
	public String getCoverPage() {
		return coverPage;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Long getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public Long getPraiseCount() {
		return praiseCount;
	}

	public String getReference1() {
		return reference1;
	}

	public String getReference2() {
		return reference2;
	}

	public String getReference3() {
		return reference3;
	}

	public String getReference4() {
		return reference4;
	}

	public String getReference5() {
		return reference5;
	}

	public String getTitle() {
		return title;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public Long getVideoCount() {
		return videoCount;
	}

	public Long getViewCount() {
		return viewCount;
	}

	public Integer getVisible() {
		return visible;
	}

	public void setCoverPage(String coverPage) {
		this.coverPage = coverPage;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPraiseCount(Long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public void setReference2(String reference2) {
		this.reference2 = reference2;
	}

	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}

	public void setReference4(String reference4) {
		this.reference4 = reference4;
	}

	public void setReference5(String reference5) {
		this.reference5 = reference5;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVideoCount(Long videoCount) {
		this.videoCount = videoCount;
	}

	public void setViewCount(Long viewCount) {
		this.viewCount = viewCount;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}


	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here must match VideoTypeBeanCreator.createFromParcel field for field.
		// writeLong and writeInt unbox id, userId, visible, videoCount, viewCount and praiseCount,
		// so each must be non-null. A bean from map2Bean whose map lacked one of these keys throws
		// NullPointerException here.
		out.writeLong(id);
		out.writeLong(userId);
		out.writeInt(visible);
		// writeValue accepts null and writes a Date as a Serializable, so the two times may be
		// null.
		out.writeValue(createTime);
		out.writeValue(updateTime);
		out.writeString(title);
		out.writeString(memo);
		out.writeString(coverPage);
		out.writeLong(videoCount);
		out.writeLong(viewCount);
		out.writeLong(praiseCount);
		out.writeString(userName);
		out.writeString(reference1);
	}
	
	/**
	 * Android finds this public static field by name when unparceling a VideoTypeBean.
	 */
	public static final Parcelable.Creator<VideoTypeBean> CREATOR = new VideoTypeBeanCreator();
	

}
