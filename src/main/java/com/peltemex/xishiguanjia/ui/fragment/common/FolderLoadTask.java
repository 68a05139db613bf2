/*
 * Builds the list of image folders in the background from the full media store query and shows it
 * in the fragment's grid. The images come newest first, and each image is added to the folder of
 * its parent directory. The first image seen for a folder becomes its cover. onPostExecute stores
 * the list and a new FolderAdapter on the fragment and sets the adapter on the grid.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.Activity;
import android.content.Context;

import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.FolderAdapter;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sorts all pictures of the media store into their folders (each with its newest picture as the
 * cover) and shows the folders in the fragment's grid.
 */
final class FolderLoadTask extends BaseAsyncTask {
    private ImageFolderChooseFragment fragment;
    /**
     * The application context, taken on the main thread in onPreExecute, so the background step
     * does not need the fragment's activity.
     */
    private Context context;

    FolderLoadTask(ImageFolderChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        List<ImageFolder> folders = new ArrayList<ImageFolder>();
        // A null path asks queryImages for every image, newest first; that order is what makes
        // each cover the newest image of its folder.
        for (ImageItem image : ImageLoadTask.queryImages(context, null)) {
            File parent = image.path == null ? null : new File(image.path).getParentFile();
            // Images with no path or no parent directory belong to no folder and are skipped.
            if (parent == null) {
                continue;
            }
            ImageFolder folder = new ImageFolder();
            folder.name = parent.getName();
            folder.path = parent.getAbsolutePath();
            folder.cover = image;
            // indexOf compares through ImageFolder's equals; only a folder not found yet keeps
            // this object and its cover, so later images only add to the images list.
            int index = folders.indexOf(folder);
            if (index < 0) {
                folder.images = new ArrayList<ImageItem>();
                folder.images.add(image);
                folders.add(folder);
            } else {
                folders.get(index).images.add(image);
            }
        }
        return folders;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<ImageFolder> folders = (List<ImageFolder>) result;
        super.onPostExecute(folders);
        Activity activity = fragment.getActivity();
        // The fragment may have lost its activity or its grid by the time the query ends, and then
        // nothing is shown.
        if (activity == null || fragment.gridView == null) {
            return;
        }
        fragment.folders = folders;
        fragment.adapter = new FolderAdapter(activity);
        fragment.adapter.setFolders(folders);
        fragment.gridView.setAdapter(fragment.adapter);
    }
}
