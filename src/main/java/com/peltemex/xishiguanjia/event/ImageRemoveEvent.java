package com.peltemex.xishiguanjia.event;

/**
 * A picture of the edited post is to be removed.
 */
public class ImageRemoveEvent {

    public final String path;

    public ImageRemoveEvent(String path) {
        this.path = path;
    }
}
