package com.peltemex.xishiguanjia.event;

/**
 * A step of the forgotten-password flow: 1 phone given, 2 code verified, 3 back, 4 done.
 */
public class BusEvent {

    public final int type;
    public String phone;
    public String code;

    public BusEvent(int type) {
        this.type = type;
    }
}
