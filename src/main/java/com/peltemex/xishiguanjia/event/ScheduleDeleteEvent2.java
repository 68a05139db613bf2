package com.peltemex.xishiguanjia.event;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;

/**
 * A schedule to edit, from its detail dialog.
 */
public class ScheduleDeleteEvent2 {

    public final ScheduleEntity entity;

    public ScheduleDeleteEvent2(ScheduleEntity entity) {
        this.entity = entity;
    }
}
