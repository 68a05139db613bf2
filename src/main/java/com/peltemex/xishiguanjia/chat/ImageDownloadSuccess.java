/*
 * Decodes the downloaded image on the UI thread, scaled to the screen size, then shows it, caches
 * it under its local path and marks the activity as loaded. If decoding yields null, the
 * placeholder is shown instead.
 */
package com.peltemex.xishiguanjia.chat;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;

final class ImageDownloadSuccess implements Runnable {
    private ImageDownloadCallback callback;
 
    ImageDownloadSuccess(ImageDownloadCallback imageDownloadCallback) {
        callback = imageDownloadCallback;
    }
    
    @Override
    public final void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        int j = displayMetrics.heightPixels;
        // The screen's pixel width and height are passed as the scaling bounds.
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, i, j);
        if (callback.activity.bitmap == null) {
            callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
        } else {
            callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
            ImageCache.getInstance().put(callback.activity.localPath, callback.activity.bitmap);
            ShowBigImage.setImageLoaded(callback.activity, true);
        }
        // The dialog is closed in both outcomes, and only if one exists.
        if (callback.activity.progressDialog != null) {
        	callback.activity.progressDialog.dismiss();
        }
    }
}
