package com.peltemex.xishiguanjia.event;

/**
 * Album and video list changes; type says which.
 */
public class AlbumEvent {

    public final int type;

    public AlbumEvent(int type) {
        this.type = type;
    }
}
