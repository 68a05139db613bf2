package com.peltemex.xishiguanjia.event;

/**
 * The result of a WeChat payment: 0 paid, -2 cancelled by the user, anything else failed.
 */
public class PayResultEvent {

    public Integer resultCode;
}
