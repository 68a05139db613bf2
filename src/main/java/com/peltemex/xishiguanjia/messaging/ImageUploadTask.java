package com.peltemex.xishiguanjia.messaging;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Turns the result intent of the camera or of the crop screen into a local image file, off the
 * main thread: the file the intent points at, or the bitmap it carries under "data" written to
 * the upload folder. The file is compressed for upload (CommonUtils.compressImage) and its path
 * handed to the callback; the callback gets an empty path when no file could be made.
 */
public class ImageUploadTask extends BaseAsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Intent data;
    private final ImagePathCallback callback;

    public ImageUploadTask(Activity activity, Intent data, ImagePathCallback callback) {
        this.activity = activity;
        this.data = data;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (data == null) {
            return "";
        }
        try {
            File source = null;
            Uri uri = data.getData();
            if (uri != null) {
                String path = pathOf(uri);
                if (path != null) {
                    source = new File(path);
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                source = saveBitmap((Bitmap) data.getExtras().get("data"));
            }
            if (source == null || !source.exists()) {
                return "";
            }
            String compressed = CommonUtils.compressImage(source);
            return compressed == null ? "" : compressed;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        if (callback != null) {
            callback.onPathSelected(path);
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private File saveBitmap(Bitmap bitmap) throws Exception {
        String path = CommonUtils.newUploadPath("jpg");
        File file = path.length() > 0 ? new File(path)
                : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
