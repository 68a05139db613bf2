/*
 * Runs on the UI thread when a file download fails: it deletes any partial file, shows the error
 * text in a toast and closes the download screen.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.Toast;

final class DownloadErrorRunnable implements Runnable {
    private FileDownloadCallback callback;
    private String message;
    
    DownloadErrorRunnable(FileDownloadCallback fileDownloadCallback, String message) {
	this.callback = fileDownloadCallback;
	this.message = message;
    }

    @Override
    public final void run() {
	// The null and exists checks skip deletion when no file was ever created.
	if(callback.downloader.activity.file != null && callback.downloader.activity.file.exists()) {
		callback.downloader.activity.file.delete();
	}
	Toast.makeText(callback.downloader.activity, "下载文件失败: " + message, Toast.LENGTH_SHORT).show();
	callback.downloader.activity.finish();
    }
}
