/*
 * Forwards each big-image download event to the UI thread as ImageDownloadSuccess,
 * ImageDownloadError or ImageDownloadProgress.
 */
package com.peltemex.xishiguanjia.chat;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

final class ImageDownloadCallback
    implements CloudOperationCallback {

    final ShowBigImage activity;
 
    ImageDownloadCallback(ShowBigImage showBigImage) {
        activity = showBigImage;
    }

    @Override
    public final void onSuccess(String s) {
        activity.runOnUiThread(new ImageDownloadSuccess(this));
    }

    @Override
    public final void onError(String s) {
        Log.e("###", (new StringBuilder("offline file transfer error:")).append(s).toString());
        // Deletes whatever file the failed download left at localPath before the UI shows the
        // placeholder.
        File file = new File(activity.localPath);
        if (file.exists())
            file.delete();
        activity.runOnUiThread(new ImageDownloadError(this));
    }

  
    @Override
    public final void onProgress(int i) {
		Log.d("ease", "Progress: " + i);
        // Posts one UI update for each progress report.
        activity.runOnUiThread(new ImageDownloadProgress(this, i));
    }
}
