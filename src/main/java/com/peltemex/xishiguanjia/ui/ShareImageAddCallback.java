/*
 * Appends a picked image path to the share's selected images and refreshes the grid; an empty or
 * null path only shows a not-found toast.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ShareImageAddCallback implements ImagePathCallback {
    private WriteShareActivity activity;

    ShareImageAddCallback(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onPathSelected(String path) {
        if (TextUtils.isEmpty(path)) {
            FileCache.showShortToast(BaseApplication.getInstance(), activity.getString(R.string.error_image_not_found));
        } else {
            // Inserting at index size() appends, so images keep the order in which they were
            // picked.
            activity.selectedImages.add(activity.selectedImages.size(), path);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
