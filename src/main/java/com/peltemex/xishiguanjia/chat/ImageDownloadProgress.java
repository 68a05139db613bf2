/*
 * Updates the progress dialog's message with the reported percentage; for example, 42 becomes the
 * fixed prefix followed by "42%".
 */
package com.peltemex.xishiguanjia.chat;

final class ImageDownloadProgress implements Runnable {
    private ImageDownloadCallback callback;
	private int progress;
 
    ImageDownloadProgress(ImageDownloadCallback imageDownloadCallback, int i) {
        callback = imageDownloadCallback;
        progress = i;
    }
    
    @Override
    public final void run() {
		callback.activity.progressDialog.setMessage("下载图片: " + progress + "%");
    }
}
