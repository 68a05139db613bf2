/*
 * Carries the outcome of writing a schedule entry as public fields with no defaults, so each one
 * is null until assigned.
 */
package com.peltemex.xishiguanjia.bean;

import java.math.BigDecimal;

public class ScheduleWriteResultBean {

    public Boolean result; //确认是否重复，对于待确认和确认后修改过的单子，有重复的，需要跳转到档期录入页面重新录入
    public Long sId;
    public BigDecimal awardAmount; //金额
    public Integer isShow; //是否显示红包金额 10：显示 其它不显示
    public String filePath;

}
