package com.peltemex.xishiguanjia.event;

/**
 * Team, album and video changes; type says which.
 */
public class EventMessage {

    public final int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
