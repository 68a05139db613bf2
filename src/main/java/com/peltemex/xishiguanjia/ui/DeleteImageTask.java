/*
 * Deletes one uploaded share image on the server, then rebuilds the write-share image grid. The
 * background step finds the image's file id in the share's file list and sends a delete for that
 * id. On success, the UI step removes that file from the list and refills selectedImages from the
 * share's thumbnails plus newImagePaths. A loading dialog stays up for the whole run.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class DeleteImageTask extends BaseAsyncTask {
    private WriteShareActivity activity;

    /**
     * Set in the background step and read again in onPostExecute; -1 stays in the request path
     * when no file matches the URL, and then no file is removed either.
     */
    private Long fileId = -1L;
    private String imageUrl = null;

    private DeleteImageTask(WriteShareActivity a) {
        activity = a;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    DeleteImageTask(WriteShareActivity a, byte b) {
        this(a);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Expects at least one string, the URL of the image to delete.
        return deleteImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object aBoolean) {
        Boolean b = (Boolean) aBoolean;
        super.onPostExecute(b);
        CommonUtils.dismissLoading();
        if (b) {
            FileCache.showShortToast(BaseApplication.getInstance(), R.string.share_image_delete_success);
            List<XzbFile> xzbFiles = activity.shareInfo.getXzbFiles();
            for (XzbFile xzbFile : xzbFiles) {
                // Compares with longValue so two distinct Long objects holding the same id still
                // match; only the first match is removed, and the loop stops at once.
                if (fileId.longValue() == xzbFile.getFileId().longValue()) {
                    activity.shareInfo.getXzbFiles().remove(xzbFile);
                    break;
                }
            }
            // The grid list is taken from the server thumbnails and then extended with the local
            // paths, e.g. 3 remaining thumbnails and 2 new paths give 5 grid items.
            activity.selectedImages = (ArrayList<String>) activity.shareInfo.getThumbnail();
            activity.selectedImages.addAll(activity.newImagePaths);
            activity.imageAdapter.setPhotos(activity.selectedImages);
            activity.imageAdapter.notifyDataSetChanged();
        } else {
            FileCache.showShortToast(BaseApplication.getInstance(), R.string.share_image_delete_fail);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity, activity.getString(R.string.loading_share_image_delete), false);
    }

    private Boolean deleteImage(String... params) {
        imageUrl = params[0];
        Boolean success = false;
        try {
            List<XzbFile> xzbFiles = activity.shareInfo.getXzbFiles();
            for (XzbFile xzbFile : xzbFiles) {
                // Case-insensitive match against the middle-size image URL; the first matching
                // file wins.
                if (StringUtils.equalsIgnoreCase(imageUrl, xzbFile.getImgMiddleBig())) {
                    fileId = xzbFile.getFileId();
                    break;
                }
            }
            BaseBean basePojo = HttpUtils.getInstance().deleteData("https://app.example/xzbFile/" + fileId, null, Object.class);
            // Only a non-null response with success set counts as deleted; an exception also
            // leaves the result false.
            if (null != basePojo && basePojo.success) {
                success = true;
            }
        } catch (Exception e) {
        }
        return success;
    }
}
