/*
 * Scans the device image store on a background thread and groups the results into folders by
 * parent directory. It then hands the list to AssembleChooseImageActivity, builds the folder popup
 * and shows the first folder. Because rows arrive newest first, folders are ordered by their
 * newest image, and each folder's cover is its newest image.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's images, newest first, grouped by folder; the first folder is then shown and
 * the folder popup is built.
 */
final class ImageLoadTask extends BaseAsyncTask {

    private AssembleChooseImageActivity activity;

    ImageLoadTask(AssembleChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        List<ImageFolder> folders = new ArrayList<ImageFolder>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // A null cursor skips the loop and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no file path or no parent directory are skipped, since grouping needs
                // the parent.
                if (path == null) {
                    continue;
                }
                File parent = new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                ImageItem item = new ImageItem(path, cursor.getString(1), cursor.getLong(2));
                // A fresh ImageFolder is built for each row only as a lookup key; indexOf finds an
                // existing entry through ImageFolder's equals.
                ImageFolder folder = new ImageFolder();
                folder.name = parent.getName();
                folder.path = parent.getAbsolutePath();
                int index = folders.indexOf(folder);
                // The first row of a folder becomes its cover and creates its list; later rows
                // join the stored folder. For example, /a/x.jpg then /a/y.jpg give one folder "a"
                // holding two images, with x as the cover.
                if (index < 0) {
                    folder.cover = item;
                    folder.images = new ArrayList<ImageItem>();
                    folders.add(folder);
                } else {
                    folder = folders.get(index);
                }
                folder.images.add(item);
            }
        } catch (Exception e) {
            Log.e("ImageLoadTask", "Failed to query images", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<ImageFolder> folders = (List<ImageFolder>) o;
        super.onPostExecute(folders);
        CommonUtils.dismissLoading();
        activity.imageList = folders;
        activity.initFolderPopup(folders);
        // With no images the popup is still built from the empty list, but no folder is shown.
        if (!folders.isEmpty()) {
            activity.setFolderImages(folders.get(0).name, folders.get(0).images);
        }
    }
}
