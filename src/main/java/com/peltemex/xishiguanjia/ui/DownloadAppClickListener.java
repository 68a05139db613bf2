/*
 * Starts a background download of the new app version and then closes the version screen.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.messaging.FileDownloadTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class DownloadAppClickListener implements View.OnClickListener {
    private VersionNewActivity activity;

    DownloadAppClickListener(VersionNewActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        FileDownloadTask task = new FileDownloadTask(BaseApplication.getInstance(), "https://app.example/xzbAppInfo/downloadXzbApp",
                null, activity.appVersion, null);
        // The task runs only when the helper reports it neither null nor cancelled; the screen is
        // finished either way.
        if (!CommonUtils.isNullOrCancelled(task)) {
            task.execute(new String[0]);
        }
        activity.finish();
    }
}
