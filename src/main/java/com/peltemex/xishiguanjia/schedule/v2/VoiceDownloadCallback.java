/*
 * Receives the start, progress, success and failure events of a VoiceDownloadTask.
 */
package com.peltemex.xishiguanjia.schedule.v2;

public interface VoiceDownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(Long... values);

    String onDownloadSuccess();

    void onDownloadFailed();
}
