/*
 * Writes the map snapshot bitmap given as the first execute argument to a new upload path as a
 * JPEG at quality 90, on the shared thread pool, then hands that path to the listener on the main
 * thread. A null bitmap, an empty path, a failed compress or any exception all yield "" instead of
 * a path.
 */
package com.peltemex.xishiguanjia.messaging;

import android.graphics.Bitmap;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.io.FileOutputStream;

/**
 * Saves a map snapshot to the upload folder in the background and hands its path to the
 * listener ("" when it could not be saved).
 */
public class LocationHelper extends BaseAsyncTask<Bitmap, Void, String> {

    public interface OnSnapshotSavedListener {
        void onSnapshotSaved(String path);
    }

    private final OnSnapshotSavedListener listener;

    public LocationHelper(OnSnapshotSavedListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Bitmap... params) {
        Bitmap bitmap = params[0];
        String path = CommonUtils.newUploadPath("jpg");
        if (bitmap == null || path.length() == 0) {
            // An empty path from newUploadPath counts as having nowhere to write, so no stream is
            // opened.
            return "";
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // compress reports failure by returning false rather than throwing, so it is checked
            // here.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
            return path;
        } catch (Exception e) {
            return "";
        } finally {
            if (out != null) {
                // A failing close is swallowed, so the path already chosen is still returned.
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        if (listener != null) {
            listener.onSnapshotSaved(path);
        }
    }
}
