package com.peltemex.xishiguanjia.event;

/**
 * Schedules were saved or deleted.
 */
public class ScheduleChangedEvent {

    public final int type;

    public ScheduleChangedEvent(int type) {
        this.type = type;
    }
}
