/*
 * Shows a full-size image in a PhotoView. The file is decoded and scaled to the given maximum size
 * off the UI thread, then cached under its path. A bundled drawable is shown instead when decoding
 * yields nothing. All inputs come through the constructor, and the execute arguments are not read.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;

import uk.co.senab.photoview.PhotoView;

public final class PhotoLoadTask extends AsyncTask {

    private String path;

    private Context context;

    private PhotoView photoView;

    private ProgressBar progressBar;

    private int maxWidth;

    private int maxHeight;

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = ImageUtils.decodeScaleImage(path, this.maxWidth, this.maxHeight);
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        super.onPostExecute(bitmap);
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            ImageCache.getInstance().put(path, (Bitmap) bitmap);
        } else {
            // The fallback bitmap is shown but is not put in the cache under path.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);
        }
        photoView.setImageBitmap((Bitmap) bitmap);
    }

    public PhotoLoadTask(Context context, String path, PhotoView photoView, ProgressBar progressBar, int maxWidth,
            int maxHeight) {
        this.context = context;
        this.path = path;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        int degree = ImageUtils.readPictureDegree(path);
        // An image whose file reports a nonzero rotation degree shows a progress bar until
        // decoding finishes. An upright one shows the view at once, and the view gets its bitmap
        // when onPostExecute runs.
        if (degree != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }
}
