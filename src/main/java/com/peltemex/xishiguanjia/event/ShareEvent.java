package com.peltemex.xishiguanjia.event;

/**
 * A share was sent; type 1 reloads share lists.
 */
public class ShareEvent {

    public final int type;

    public ShareEvent(int type) {
        this.type = type;
    }
}
