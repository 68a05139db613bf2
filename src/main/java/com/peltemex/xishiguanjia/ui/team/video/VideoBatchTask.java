/*
 * Sends one delete request for all ticked videos, with their comma-joined ids as the last path
 * segment; e.g. ids 3 and 7 give xzbTeamVideo/3,7. On failure a toast is shown and the screen
 * stays open, with the selection unchanged.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Removes the ticked team videos (their ids joined by commas in params[0]) with the team video
 * delete path. On success the screen closes with RESULT_OK, so the video list reloads.
 */
final class VideoBatchTask extends BaseAsyncTask {
    private TeamVideoBatchManagerActivity activity;

    VideoBatchTask(TeamVideoBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Shown before the request and dismissed in onPostExecute whether or not the delete
        // worked.
        CommonUtils.showLoadingRes(activity, R.string.deleting_action, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Starts false; only a non-null answer with success true sets it, so a thrown exception
        // and a server refusal both count as failure.
        Boolean deleted = false;
        try {
            BaseBean bean = HttpUtils.getInstance().deleteData(
                    "https://api.example/xzbTeamVideo/" + params[0], null, Object.class);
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
        CommonUtils.dismissLoading();
        if (deleted) {
            FileCache.showShortToast(activity, R.string.delete_video_success);
            // Set before finishing so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finishWithExitAnimation();
        } else {
            FileCache.showShortToast(activity, R.string.delete_video_fail);
        }
    }
}
