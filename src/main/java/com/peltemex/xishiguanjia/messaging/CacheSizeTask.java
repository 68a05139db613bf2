package com.peltemex.xishiguanjia.messaging;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.io.File;
import java.util.Locale;

/**
 * Measures, off the main thread, what "clear cache" deletes (the app's cache folder on the sdcard
 * and the image loader's disk cache) and shows the total in MB as the settings item's subtitle.
 */
public class CacheSizeTask extends BaseAsyncTask<Void, Void, String> {
    private final BasicItemViewH itemView;

    public CacheSizeTask(BasicItemViewH itemView) {
        this.itemView = itemView;
    }

    @Override
    protected String doInBackground(Void... params) {
        Context context = itemView.getContext();
        long size = sizeOf(new File(CommonUtils.getSdcardPath() + "/xishiguanjia" + "/cache/"));
        File imageCache = Glide.getPhotoCacheDir(context.getApplicationContext());
        if (imageCache != null) {
            size += sizeOf(imageCache);
        }
        return String.format(Locale.US, "%.2f", size / 1024f / 1024f);
    }

    @Override
    protected void onPostExecute(String megabytes) {
        super.onPostExecute(megabytes);
        itemView.setSubTitle(itemView.getContext().getString(R.string.format_cache_size, megabytes));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
