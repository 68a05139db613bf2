package com.peltemex.xishiguanjia.gif;

/**
 * Told when an animated GIF moves on to its next frame, so its view can redraw.
 */
public interface GifFrameListener {
    void onFrameChanged();
}
