/*
 * Pushes one download progress value, captured at construction, into the download screen's
 * progress bar on the UI thread.
 */
package com.peltemex.xishiguanjia.chat;

final class DownloadProgressRunnable implements Runnable {
    private FileDownloadCallback callback;
    private int progress;
    
    DownloadProgressRunnable(FileDownloadCallback fileDownloadCallback, int progress) {
	this.callback = fileDownloadCallback;
	this.progress = progress;
    }
    
    @Override
    public final void run() {
	callback.downloader.activity.progressBar.setProgress(progress);
    }
}
