/*
 * Holds a single count, grabNum, stored as a String rather than a number.
 */
package com.peltemex.xishiguanjia.bean;

public class DemandAgainstDoBean {
    /**
     * 抢单次数
     */
    public String grabNum;
}
