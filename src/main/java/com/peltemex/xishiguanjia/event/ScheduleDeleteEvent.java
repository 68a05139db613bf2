package com.peltemex.xishiguanjia.event;

/**
 * A schedule to delete, from the detail dialog opened by the list or calendar of sourceType.
 */
public class ScheduleDeleteEvent {

    public Long userId;
    public Long scheduleId;
    public Long type;
    public int sourceType;
}
