/*
 * Two Integer order counts, current and historical, boxed so either can be null.
 */
package com.peltemex.xishiguanjia.bean;

public class DemandAgainstUserCountBean {
    /**
     * 订单数
     */
    public Integer orderNum;

    /**
     * 历史 订单数
     */
    public Integer orderNumAll;
}
