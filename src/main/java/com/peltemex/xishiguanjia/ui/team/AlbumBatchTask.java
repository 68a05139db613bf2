/*
 * Shows a loading dialog for the whole run, sends one DELETE request for the id string and reports
 * the outcome as a Boolean. On success it shows a toast and closes the screen with RESULT_OK. On
 * failure it shows a toast and leaves the screen open.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Removes the ticked photos (their ids joined by commas in params[0]) from the team album with the
 * team album's delete path. On success the screen closes with RESULT_OK, so the album reloads.
 */
final class AlbumBatchTask extends BaseAsyncTask {
    private TeamAlbumBatchManagerActivity activity;

    AlbumBatchTask(TeamAlbumBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.album_batch_deleteing_text, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Starts as false, so an exception and an unsuccessful reply both report failure. The
        // result is never null, which lets onPostExecute unbox it directly.
        Boolean deleted = false;
        try {
            BaseBean bean = HttpUtils.getInstance().deleteData(
                    "https://api.photo-app.example/xzbTeamAlbum/" + params[0], null, Boolean.class);
            if (bean != null && bean.success) {
                deleted = true;
            }
        } catch (Exception e) {
            // stays false
        }
        return deleted;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean deleted = (Boolean) result;
        super.onPostExecute(deleted);
        // The dialog is dismissed before either toast appears.
        CommonUtils.dismissLoading();
        if (deleted) {
            FileCache.showShortToast(activity, R.string.album_batch_delete_success);
            // setResult comes before finishing so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finishWithExitAnimation();
        } else {
            FileCache.showShortToast(activity, R.string.album_batch_delete_fail);
        }
    }
}
