/*
 * Holds the reminder settings for one schedule, stored in the xzb_schedule_remind table and tied
 * to a schedule by scheduleId and to a user by userId. Two sets of int codes sit at the top, and
 * the REPEATS_ set is the one repeatWay holds. getRepeatWay(int, String) derives that code from a
 * repeat count and an end date. The other members are field accessors.
 */
package com.peltemex.xishiguanjia.bean;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "xzb_schedule_remind")
public class ScheduleRemindEntity implements Serializable {

	public final static int DAILY = 1;
	public final static int WEEKLY = 2;
	public final static int MONTHLY = 3;
	public final static int YEARLY = 4;

	/**
	 * Codes for repeatWay; getRepeatWay(int, String) picks among them and uses the literal 1 for
	 * REPEATS_ALWASY.
	 */
	public static final int REPEATS_ALWASY = 1;
	public static final int REPEATS_UNTIL = 2;
	public static final int REPEATS_COUNT = 3;

	/**
	 * 本地sqlite3数据库id
	 */
	public Long id;

	/** 用户的id */
	@Column(column = "userId")
	public Long userId;

	/** scheduleid */
	@Column(column = "scheduleId")
	public Long scheduleId;

	/**
	 * 重复方式
	 * 
	 * {@link #REPEATS_ALWASY} {@link #REPEATS_UNTIL} {@link #REPEATS_COUNT}
	 */
	@Column(column = "repeatWay")
	public Integer repeatWay;

	/**
	 * 重复提醒间隔
	 * 
	 */
	@Column(column = "remindInterval")
	public Integer remindInterval;

	/** 每次重复持续时长 */
	@Column(column = "remindDuration")
	public Integer remindDuration;

	/** 铃声选择 */
	@Column(column = "remindRing")
	public String remindRing;

	/**
	 * 提醒方式
	 */
	@Column(column = "remindWay")
	public Integer remindWay;

	/**
	 * 提醒内容
	 * 
	 */
	@Column(column = "remindContent")
	public String remindContent;

	/**
	 * 重复至某天
	 */
	@Column(column = "repeatTime")
	public Long repeatTime;

	/** 提醒时间 */
	@Column(column = "remindTime")
	public Long remindTime;

	/**
	 * 重复次数
	 */
	@Column(column = "repeatCount")
	public Integer repeatCount;

	/**
	 * 重复某天
	 */
	@Column(column = "remindDay")
	public String remindDay;

	@Transient
	public String reference1;

	@Transient
	public String reference2;

	@Transient
	public String reference3;

	@Transient
	public String reference4;


	@Transient
	public String reference5;


	/**
	 * xUtils builds entities reflectively when reading rows, which needs this no-argument
	 * constructor.
	 */
	public ScheduleRemindEntity() {

	}

	public Long getId() {
		return id;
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

	public String getRemindContent() {
		return remindContent;
	}
	public String getRemindDay() {
		return remindDay;
	}
	public Integer getRemindDuration() {
		return remindDuration;
	}
	public Integer getRemindInterval() {
		return remindInterval;
	}

	public String getRemindRing() {
		return remindRing;
	}

	public Long getRemindTime() {
		return remindTime;
	}
	public int getRemindWay(int wayIdx) {
		int repeats = 1;

		return repeats;
	}

	public Integer getRemindWay() {
		return remindWay;
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public Long getRepeatTime() {
		return repeatTime;
	}

	/**
	 * The end date wins over the count: a non-empty repeatDateTime gives REPEATS_UNTIL even when
	 * repeatCount is 5. With no date, a count above 0 gives REPEATS_COUNT, and 0 or a negative
	 * count gives 1, REPEATS_ALWASY. It only returns the code and does not set repeatWay.
	 */
	public int getRepeatWay(int repeatCount, String repeatDateTime) {
		int repeats = 1;
		if (!TextUtils.isEmpty(repeatDateTime)) {
			repeats = ScheduleRemindEntity.REPEATS_UNTIL;
		} else {
			if (repeatCount > 0) {
				repeats = ScheduleRemindEntity.REPEATS_COUNT;
			}
		}

		return repeats;
	}
	/**
	 * Returns the stored code, which is null if never set; the two-argument overload computes a
	 * code instead of reading this field.
	 */
	public Integer getRepeatWay() {
		return repeatWay;
	}

	public Long getScheduleId() {
		return scheduleId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setId(Long id) {
		this.id = id;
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

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}
	public void setRemindDay(String remindDay) {
		this.remindDay = remindDay;
	}
	public void setRemindDuration(Integer remindDuration) {
		this.remindDuration = remindDuration;
	}



	public void setRemindInterval(Integer remindInterval) {
		this.remindInterval = remindInterval;
	}
	public void setRemindRing(String remindRing) {
		this.remindRing = remindRing;
	}
	public void setRemindTime(Long remindTime) {
		this.remindTime = remindTime;
	}
	public void setRemindWay(Integer remindWay) {
		this.remindWay = remindWay;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}
	public void setRepeatTime(Long repeatTime) {
		this.repeatTime = repeatTime;
	}

	public void setRepeatWay(Integer repeatWay) {
		this.repeatWay = repeatWay;
	}
	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}


}
