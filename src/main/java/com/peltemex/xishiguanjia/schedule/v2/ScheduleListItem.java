package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;

/**
 * One row of the schedule list. Type 0 holds entity; type 1 holds only label and has a null
 * entity, so callers check type first.
 */
public final class ScheduleListItem {
	public int type;// 0-item or 1-mouthHeader

	public String label;
	
	public ScheduleEntity entity;

	/**
	 * item
	 * 
	 * @param scheduleEntity
	 */
	public ScheduleListItem(ScheduleEntity scheduleEntity) {
		this.type = 0;// item
		this.entity = scheduleEntity;
	}

	/**
	 * mouth header
	 * 
	 * @param headerLabel
	 */
	public ScheduleListItem(String headerLabel) {
		this.type = 1;// mouth header
		this.label = headerLabel;
	}
}
