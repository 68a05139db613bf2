/*
 * Loads the images for ImageChooseFragment in the background and shows them in its grid. If the
 * fragment's folder already holds an image list, that list is used as it is; otherwise queryImages
 * reads the media store for the folder's path, or for all images when there is no folder.
 * queryImages is also used by FolderLoadTask.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.ImageGridAdapter;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the pictures of the fragment's folder (all pictures when there is none), newest first,
 * and shows them in its grid, three to a row.
 */
final class ImageLoadTask extends BaseAsyncTask {
    private ImageChooseFragment fragment;
    private Context context;

    ImageLoadTask(ImageChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The application context is taken on the main thread in onPreExecute, because the
        // fragment may have no activity later.
        context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        // A folder that already has images needs no query; only the first cell, which has no
        // folder, or a folder without an image list reaches the media store.
        if (fragment.folder != null && fragment.folder.images != null) {
            return fragment.folder.images;
        }
        return queryImages(context, fragment.folder == null ? null : fragment.folder.path);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<ImageItem> images = (List<ImageItem>) result;
        super.onPostExecute(images);
        Activity activity = fragment.getActivity();
        if (activity == null || fragment.gridView == null) {
            return;
        }
        fragment.adapter = new ImageGridAdapter(activity, false);
        // The adapter gets a third of the screen width.
        fragment.adapter.setColumnCount(CommonUtils.getScreenWidth() / 3);
        fragment.adapter.setImages(images);
        fragment.gridView.setAdapter(fragment.adapter);
    }

    /**
     * The pictures of the media store under folderPath (all when null), newest first. The path is
     * passed as a selection argument.
     */
    static List<ImageItem> queryImages(Context context, String folderPath) {
        String[] projection = { MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED };
        // LIKE with "path/%" matches every file under the folder, including files in its
        // subfolders; for example, "/sdcard/DCIM/%" also matches "/sdcard/DCIM/Camera/a.jpg".
        String selection = folderPath == null ? null : MediaStore.Images.ImageColumns.DATA + " like ?";
        String[] args = folderPath == null ? null : new String[] { folderPath + "/%" };
        List<ImageItem> images = new ArrayList<ImageItem>();
        // DATE_ADDED DESC puts the newest image first, and FolderLoadTask's choice of cover
        // depends on this order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // A null cursor gives an empty list instead of an error.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Columns 0, 1 and 2 follow the order of the projection: the file path, the
                    // display name and the time the image was added.
                    images.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                }
            } finally {
                cursor.close();
            }
        }
        return images;
    }
}
