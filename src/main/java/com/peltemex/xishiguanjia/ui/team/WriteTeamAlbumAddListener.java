/*
 * Receives the path of an image chosen for a new team album entry. A non-empty path is appended to
 * the shared selectedImages list and the added images are redrawn; an empty path gives a toast
 * instead.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class WriteTeamAlbumAddListener implements ImagePathCallback {

    private WriteTeamAlbumActivity activity;

    WriteTeamAlbumAddListener(WriteTeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            // selectedImages is static, so it belongs to the class rather than to this activity
            // instance. Inserting at size() appends to the end, so with 3 images the new one goes
            // to index 3.
            WriteTeamAlbumActivity.selectedImages.add(WriteTeamAlbumActivity.selectedImages.size(),
                path);
            activity.showAddedImages();
        } else {
            // A null or empty path means no photo was obtained, so the list is left unchanged and
            // only the toast appears.
            FileCache.showShortToast(BaseApplication.getInstance(),
                activity.getString(R.string.can_not_get_camera_photo));
        }
    }

}
