/*
 * Receives the path of a newly chosen image for the team edit screen. A non-empty path is appended
 * to the end of both imagePaths and originalImagePaths, so each grows by one, and the grid is
 * redrawn. An empty path instead shows a toast with the no_sdcard_for_file_cache text.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class WriteTeamAddItemListener implements ImagePathCallback {
    private WriteTeamActivity activity;

    WriteTeamAddItemListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathSelected(String path) {
        if (TextUtils.isEmpty(path)) {
            FileCache.showShortToast(BaseApplication.getInstance(), activity.getString(R.string.no_sdcard_for_file_cache));
        } else {
            activity.imagePaths.add(activity.imagePaths.size(), path);
            activity.originalImagePaths.add(activity.originalImagePaths.size(), path);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
