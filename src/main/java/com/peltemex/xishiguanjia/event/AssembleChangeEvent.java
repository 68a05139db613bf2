package com.peltemex.xishiguanjia.event;

/**
 * A service package was created or changed.
 */
public class AssembleChangeEvent {

    public final int type;

    public AssembleChangeEvent(int type) {
        this.type = type;
    }
}
