package com.peltemex.xishiguanjia.event;

/**
 * The user card changed: 0 saved, 1 signed out, 2 phone authenticated.
 */
public class CardStatusEvent {

    public final Integer status;

    public CardStatusEvent(Integer status) {
        this.status = status;
    }
}
