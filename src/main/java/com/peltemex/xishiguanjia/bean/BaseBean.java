/*
 * Generic response envelope holding a success flag and message, paging counters, and the payload
 * in data. ProfessionMoreFilter reads data only when success is true.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public Integer type;
    /**
     * 当前页
     */
    public Integer page;
    /**
     * 总页数
     */
    public Integer pageTotal;

    public String msg;

    public String hashKey;

    public Boolean success;
    /**
     * 页面显示条数
     */
    public Integer rows;

    public Integer total;

    public Integer pageCount;

    public T data;
}
