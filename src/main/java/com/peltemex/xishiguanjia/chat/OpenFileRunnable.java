/*
 * After a successful download, opens the downloaded file with the chat SDK's file helper and
 * closes the download screen on the UI thread.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.util.FileUtils;

final class OpenFileRunnable implements Runnable {
    private FileDownloadCallback callback;
    
    OpenFileRunnable(FileDownloadCallback fileDownloadCallback) {
	this.callback = fileDownloadCallback;
    }
	
	@Override
	public final void run() {
		FileUtils.openFile(callback.downloader.activity.file, callback.downloader.activity);
		callback.downloader.activity.finish();
	}
}
