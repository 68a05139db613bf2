/*
 * Clears the app cache and Glide's disk cache off the UI thread. A toast appears before and after,
 * and when done the given cache-size row is reset to show zero.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ClearCacheTask extends BaseAsyncTask {

    private SettingActivity activity;

    private BasicItemViewH subtitleView;

    @Override
    protected final Object doInBackground(Object... params) {
        CommonUtils.clearCache();

        // Glide requires clearDiskCache to run off the main thread, which doInBackground provides.
        Glide.get(activity.getApplicationContext()).clearDiskCache();
        return null;
    }

    @Override
    protected final void onPostExecute(Object arg0) {
        super.onPostExecute((Void) arg0);

        Toast.makeText(BaseApplication.getInstance(), activity.getString(R.string.msg_data_cleared), Toast.LENGTH_SHORT)
                .show();
        // Writes a size of "0" through the format string rather than measuring the cache again.
        subtitleView.setSubTitle(BaseApplication.getInstance().getString(R.string.format_cache_size, "0"));
    }

    public ClearCacheTask(SettingActivity activity, BasicItemViewH subtitleView) {
        this.activity = activity;
        this.subtitleView = subtitleView;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        Toast.makeText(BaseApplication.getInstance(), activity.getString(R.string.msg_data_clearing), Toast.LENGTH_SHORT)
                .show();
    }

}
