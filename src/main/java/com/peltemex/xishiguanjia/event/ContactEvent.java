package com.peltemex.xishiguanjia.event;

/**
 * Contact list changes and chat re-login; type says which.
 */
public class ContactEvent {

    public final int type;

    public ContactEvent(int type) {
        this.type = type;
    }
}
