package com.peltemex.xishiguanjia.messaging;

/**
 * Hears a FileDownloadTask on the main thread: the start, then the saved file's path or the
 * failure.
 */
public interface FileDownloadCallback {
    void onStart();

    void onFailure();

    void onSuccess(String filePath);
}
