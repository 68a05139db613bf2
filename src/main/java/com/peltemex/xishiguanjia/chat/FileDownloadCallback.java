/*
 * Receives download callbacks from the cloud SDK and forwards each one to the UI thread as a
 * runnable that opens the file, updates progress or reports the error.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.cloud.CloudOperationCallback;

final class FileDownloadCallback implements CloudOperationCallback {
	/**
	 * Shared with those runnables so they can reach the download activity and its file.
	 */
	final DownloadFileTask downloader;

	FileDownloadCallback(DownloadFileTask task) {
		downloader = task;
	}

	@Override
	public final void onSuccess(String result) {
		downloader.activity.runOnUiThread(new OpenFileRunnable(this));
	}

	@Override
	public final void onProgress(int progress) {
		downloader.activity.runOnUiThread(new DownloadProgressRunnable(this, progress));
	}

	@Override
	public final void onError(String msg) {
		downloader.activity.runOnUiThread(new DownloadErrorRunnable(this, msg));
	}

}
