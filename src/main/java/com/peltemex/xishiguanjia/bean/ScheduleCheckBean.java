/*
 * Holds three Boolean flags, AM, PM and EV, each starting false rather than null.
 */
package com.peltemex.xishiguanjia.bean;

/**
 * 档期校验结果
 */
public class ScheduleCheckBean {

    public Boolean AM=false;
    public Boolean PM=false;
    public Boolean EV=false;

}
