package com.peltemex.xishiguanjia.http.download;

import java.io.File;

/**
 * Hears how a DownloadManager download goes, on the thread that runs it.
 */
public interface DownloadListener {
    void onStart();

    /** progress bytes of max written so far; max is -1 when the server does not say. */
    void onProgressUpdate(long progress, long max);

    void onSuccess(File file);

    void onFailure(Exception e);
}
