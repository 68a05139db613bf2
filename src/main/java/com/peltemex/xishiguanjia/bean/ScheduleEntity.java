/*
 * Describes one schedule entry, stored in the xzb_schedule table through xUtils column
 * annotations. Integer and string codes for visibility and time slot sit beside the fields, and a
 * few helpers translate them. getVisibilityStr and getVisibility convert between visibility codes
 * and their Chinese labels, getTypeText turns a slot code into its label, and isVoice reports
 * whether a recording path is set. All other members are plain field access, and instances are
 * Serializable.
 */
package com.peltemex.xishiguanjia.bean;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 日历实体对象
 * 
 */
@Table(name = "xzb_schedule")
public class ScheduleEntity implements Serializable {

	/** 公开 **/
	public final static int VISIBLE_ALL = 1;
	/** 朋友可见 **/
	public final static int VISIBLE_FRIEND = 2;
	/** 本人可见 **/
	public final static int VISIBLE_SELF = 3;

	/**
	 * Slot codes held in type as strings; getTypeText matches on the same literals "1", "2" and
	 * "3".
	 */
	public final static String TYPE_MORNING = "1";
	public final static String TYPE_AFTERNOON = "2";
	public final static String TYPE_NIGHT = "3";

	public final static int STATE_COMPLETE = 1;
	public final static int STATE_DRAFT = 2;
	public final static int STATE_DELETE = 3;
	public final static int STATE_CONTINUE = 4;
	public final static int STATE_NOT_COMPLETE = 5;

	/** 
	 * 本地sqlite3数据库id
	 */
	public Long id;

	@Column(column = "scheduleId")
	public Long scheduleId;

	/** 
	 * 标题
	 */
	@Column(column = "title")
	public String title;

	/**
	 * 时段：上午，下午，晚上
	 * @see #TYPE_MORNING
	 * @see #TYPE_AFTERNOON
	 * @see #TYPE_NIGHT
	 */
	@Column(column = "type")
	public String type;
	
	/** 
	 * 语音文件名称
	 */
	@Column(column = "videoName")
	public String videoName;
	
	/** 
	 * 语音文件录音开始时间
	 */
	@Column(column = "recordingTime")
	public Long recordingTime;

	/** 
	 * 录音摘要
	 */
	@Column(column = "memo")
	public String memo;

	/** 
	 * 语音文件路径
	 */
	@Column(column = "filePath")
	public String filePath;

	/** 
	 * 状态
	 */
	@Column(column = "state")
	public Integer state;

	/** 
	 * 文本内容
	 */
	@Column(column = "content")
	public String content;

	/** 
	 * 用户的id
	 */
	@Column(column = "userId")
	public Long userId;

	/** 
	 * 是否创建闹钟
	 */
	@Column(column = "isRemind")
	public Integer isRemind;
	
	/** 
	 * 提醒设置详情 序列化
	 */
	@Column(column = "remindInfo")
	public String remindInfo;
	
	/** 
	 * 创建日期时间
	 */
	@Column(column = "createTime")
	public String createTime;
	
	/** 
	 * 更新日期
	 */
	@Column(column = "updateTime")
	public String updateTime;

	/** 
	 * 事件开始时间
	 */
	@Column(column = "startTime")
	public String startTime;
	
	/** 
	 * 事件结束时间
	 */
	@Column(column = "endTime")
	public String endTime;

	/** 
	 * 显示颜色
	 */
	@Column(column = "showColor")
	public Long showColor;

	@Column(column = "reference1")
	public String reference1;
	
	@Column(column = "reference2")
	public String reference2;
	
	@Column(column = "reference3")
	public String reference3;

	@Column(column = "reference4")
	public String reference4;
	
	@Column(column = "reference5")
	public String reference5;
	
	/** 
	 * 可见范围 {@link #VISIBLE_ALL} {@link #VISIBLE_FRIEND} {@link #VISIBLE_SELF}
	 */
	@Column(column = "visible")
	public Integer visible;

	public String getReference1() {
		return reference1;
	}
	
	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public String getReference2() {
		return reference2;
	}

	public void setReference2(String reference2) {
		this.reference2 = reference2;
	}

	public String getReference3() {
		return reference3;
	}

	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}

	public String getReference4() {
		return reference4;
	}

	public void setReference4(String reference4) {
		this.reference4 = reference4;
	}

	public String getReference5() {
		return reference5;
	}

	public void setReference5(String reference5) {
		this.reference5 = reference5;
	}


	/**
	 * xUtils creates entities by reflection when it reads rows, which needs this no-argument
	 * constructor.
	 */
	public ScheduleEntity() {

	}


	/**
	 * Maps a code to its label: 2 and 3 get their own labels, while 1 (VISIBLE_ALL) and any other
	 * number, such as 0 or 7, fall back to "默认". It is static, so no entity is needed.
	 */
	public static String getVisibilityStr(int visibility) {
		String text = "默认";
		if (visibility == 2) {
			text = "朋友可见";
		} else if (visibility == 3) {
			text = "本人可见";
		}
		return text;
	}

	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getFilePath() {
		return filePath;
	}
	public Long getId() {
		return id;
	}
	public Integer getIsRemind() {
		return isRemind;
	}
	public String getMemo() {
		return memo;
	}
	public Long getRecordingTime() {
		return recordingTime;
	}
	public String getRemindInfo() {
		return remindInfo;
	}
	public Long getScheduleId() {
		return scheduleId;
	}
	public Long getShowColor() {
		return showColor;
	}
	public String getStartTime() {
		return startTime;
	}

	public Integer getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Uses the same literals as the TYPE_ constants: type "2" gives 下午, and a null or unknown type
	 * gives an empty string rather than null.
	 */
	public String getTypeText() {
		String value = "";
		if ("1".equals(type)) {
			value = "上午";
		} else if ("2".equals(type)) {
			value = "下午";
		} else if ("3".equals(type)) {
			value = "晚上";
		}
		return value;
	}

	public String getUpdateTime() {
		return updateTime;
	}
	public Long getUserId() {
		return userId;
	}
	public String getVideoName() {
		return videoName;
	}

	/**
	 * Inverse of getVisibilityStr: "默认", null and any unknown label all give VISIBLE_ALL. So
	 * getVisibility(getVisibilityStr(3)) returns 3 and getVisibility(getVisibilityStr(9)) returns
	 * 1. It reads no field of this instance.
	 */
	public int getVisibility(String visibility) {
		int value = VISIBLE_ALL;
		if (!TextUtils.equals("默认", visibility)) {
			if (TextUtils.equals("朋友可见", visibility)) {
				value = VISIBLE_FRIEND;
			} else if (TextUtils.equals("本人可见", visibility)) {
				value = VISIBLE_SELF;
			}

		}


		return value;
	}

	/**
	 * Returns the stored code, which is null if visible was never set; the String overload
	 * getVisibility is the label converter, not this field's getter.
	 */
	public Integer getVisible() {
		return visible;
	}
	/**
	 * The answer rests on filePath alone: a non-empty path gives true, and null or "" gives false.
	 */
	public boolean isVoice() {
		return this == null || !TextUtils.isEmpty(filePath);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsRemind(Integer isRemind) {
		this.isRemind = isRemind;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setRecordingTime(Long recordingTime) {
		this.recordingTime = recordingTime;
	}

	public void setRemindInfo(String remindInfo) {
		this.remindInfo = remindInfo;
	}

	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setShowColor(Long showColor) {
		this.showColor = showColor;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setState(Integer state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	/**
	 * The date, time slot, place and recording picked in the schedule form; the presenter turns
	 * them into the request. They are not stored in the database.
	 */
	public int cyear;
	public int cmouth;
	public int cday;
	public String ctype;
	/**
	 * Latitude and longitude are floats that stay 0 when never set, so an unset value looks the
	 * same as a real 0 reading.
	 */
	public float latitude;
	public float longitude;
	public String audioPath;

	public int getCyear() {
		return cyear;
	}

	public void setCyear(int cyear) {
		this.cyear = cyear;
	}

	public int getCmouth() {
		return cmouth;
	}

	public void setCmouth(int cmouth) {
		this.cmouth = cmouth;
	}

	public int getCday() {
		return cday;
	}

	public void setCday(int cday) {
		this.cday = cday;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}
}
