package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * How many schedules a user has on one day of the coming week.
 */
public class PersonalInfoScheduleBean implements Serializable {
    private Date sdate;
    private Integer scheduleNum;

    public Date getSdate() {
        return sdate;
    }

    public Integer getScheduleNum() {
        return scheduleNum;
    }
}
