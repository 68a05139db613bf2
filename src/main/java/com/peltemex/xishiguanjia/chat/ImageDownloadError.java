/*
 * On the UI thread after a failed download, this closes the progress dialog and shows the
 * activity's placeholder image in place of the picture.
 */
package com.peltemex.xishiguanjia.chat;

final class ImageDownloadError implements Runnable {
    private ImageDownloadCallback callback;
 
    ImageDownloadError(ImageDownloadCallback imageDownloadCallback) {
        callback = imageDownloadCallback;
    }
    
   @Override
   public final void run() {
        callback.activity.progressDialog.dismiss();
        callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
    }
}
