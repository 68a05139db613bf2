/*
 * Runs on a worker thread and writes the cropped image to activity.outputUri in
 * activity.outputFormat at quality 100. Message 3 is sent before writing; then 4 follows on
 * success, or 5 on an IOException or a missing output URI. CropHandler turns message 4 into
 * returnResult, so the file must be fully written before that message goes out.
 */
package com.peltemex.xishiguanjia.crop;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

final class SaveImageRunnable implements Runnable {

    private CropImageActivity activity;

    SaveImageRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        activity.handler.sendEmptyMessage(3);

        if (activity.outputUri != null) {

            OutputStream outputStream = null;

            Bitmap bitmap = null;

            try {
                // The ContentResolver opens the file URI built in CropImageActivity.initData.
                outputStream = activity.getContentResolver().openOutputStream(activity.outputUri);

                if (outputStream != null) {
                    // clip() runs on this worker thread, not the UI thread.
                    bitmap = activity.clipLayout.clip();

                    // 压缩,写到outputStream里
                    bitmap.compress(activity.outputFormat, 100, outputStream);
                }

                // Also sent when the resolver returns no stream, in which case nothing was
                // written.
                activity.handler.sendEmptyMessage(4);

            } catch (IOException ex) {
                ex.printStackTrace();

                activity.handler.sendEmptyMessage(5);
            } finally {

                if (outputStream != null) {
                    try {
                        outputStream.close();

                        if (bitmap != null) {
                            // Recycled only after the stream closes, because compress has already
                            // written its pixels into the stream.
                            bitmap.recycle();
                        }

                    } catch (Throwable t) {
                        // ignore exceptions
                    }
                }
            }
        } else {
            activity.handler.sendEmptyMessage(5);
        }
    }
}
