/*
 * Downloads a picture file off the UI thread for a PicFragment, then switches the fragment's views
 * to show either the photo or the error text. doInBackground stores the URL from its first
 * argument in url, so that onPostExecute can pass the same URL, run through
 * CommonUtils.buildImageUrl, to Glide. The downloaded File only serves as the success check. The
 * fragment's view fields must already be set, because onPostExecute writes to them directly.
 */
package com.peltemex.xishiguanjia.ui.pic.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.io.File;

final class DownloadImageTask extends BaseAsyncTask {

    /**
     * Written in doInBackground and read in onPostExecute. It stays null when the argument array
     * is null or empty.
     */
    private String url = null;
    private PicFragment fragment;

    DownloadImageTask(PicFragment fm) {
        fragment = fm;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object... oArgs) {
        // The cast relies on callers passing a String array, as PicFragment does.
        String[] args = (String[]) oArgs;

        File f = null;
        // A null or empty argument array skips the download and returns null, which onPostExecute
        // turns into the error state.
        if (args != null && args.length > 0) {
            url = args[0];
            f = CommonUtils.downloadImageFileSync(BaseApplication.getInstance(), url);
        }
        return f;
    }

    @Override
    protected final void onPostExecute(Object result) {
        File image = (File) result;
        super.onPostExecute(image);

        // All view changes are skipped when the fragment has been detached while the download ran,
        // since getActivity would be unusable for Glide.
        if (fragment.getActivity() != null && fragment.isAdded()) {

            if (image != null) {
                if (image != null && image.exists()) {
                    // Glide gets the built URL rather than the downloaded file, so the file only
                    // signals that the download worked.
                    Glide.with(fragment.getActivity()).load(CommonUtils.buildImageUrl(url))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.photoView);
                    fragment.photoView.setVisibility(View.VISIBLE);
                    fragment.webView.setVisibility(View.GONE);
                    fragment.errorText.setVisibility(View.GONE);
                    fragment.progressWheel.setVisibility(View.GONE);
                } else {
                    fragment.photoView.setVisibility(View.GONE);
                    fragment.webView.setVisibility(View.GONE);
                    fragment.errorText.setVisibility(View.VISIBLE);
                    fragment.progressWheel.setVisibility(View.GONE);
                }
            } else {
                fragment.photoView.setVisibility(View.GONE);
                fragment.webView.setVisibility(View.GONE);
                fragment.errorText.setVisibility(View.VISIBLE);
                fragment.progressWheel.setVisibility(View.GONE);
            }
        }

    }


}
