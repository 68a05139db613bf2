/*
 * Plain holder of a success flag, integer type and message text.
 */
package com.peltemex.xishiguanjia.bean;

public class ResultBean {

    public boolean success;
    public int type;
    public String msg;
}
