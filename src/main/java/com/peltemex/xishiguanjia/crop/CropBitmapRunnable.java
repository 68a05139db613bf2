/*
 * Runs on a worker thread and decodes the image at activity.imagePath into activity.bitmap,
 * sampled to fit a square as wide as the screen minus 60dp on each side. Message 1 is sent first
 * so that the loading dialog shows, and message 2 after decoding so that CropHandler can install
 * the bitmap.
 */
package com.peltemex.xishiguanjia.crop;

import android.util.TypedValue;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class CropBitmapRunnable implements Runnable {

    private CropImageActivity activity;

    CropBitmapRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(1);

        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60.0F,
                activity.getResources().getDisplayMetrics());

        // Example: at density 2.0 the padding is 120px, so a 1080px-wide display gives 1080 - 240
        // = 840px for both target dimensions.
        int imageSize = activity.getWindowManager().getDefaultDisplay().getWidth() - 2 * padding;

        activity.bitmap = CommonUtils.decodeSampledBitmap(activity.imagePath,
                imageSize,
                imageSize);

        activity.handler.sendEmptyMessage(2);
    }
}
