package com.peltemex.xishiguanjia.messaging;

/**
 * Receives the local file path that ImageUploadTask made from a picked or captured image; an
 * empty path means no file could be made.
 */
public interface ImagePathCallback {
    void onPathSelected(String path);
}
