package com.peltemex.xishiguanjia.event;

/**
 * A demand screen was closed from its title bar.
 */
public class DemandCloseEvent {

    public final int type;

    public DemandCloseEvent(int type) {
        this.type = type;
    }
}
