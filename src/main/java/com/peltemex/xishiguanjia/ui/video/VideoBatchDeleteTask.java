/*
 * Runs the batch delete in three stages: onPreExecute shows the deleting dialog, doInBackground
 * sends one delete request and reduces the answer to a Boolean, and onPostExecute dismisses the
 * dialog and reports the result. While it runs, this task sits in the activity's loader field,
 * which DeleteConfirmListener checks before starting another.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes the ticked videos (their ids joined by commas in params[0]) with the video delete path
 * the batch manager V2 uses. On success it tells the video screens (event 5, a full reload) and
 * closes with RESULT_OK.
 */
final class VideoBatchDeleteTask extends BaseAsyncTask {
    private VideoBatchManagerActivity activity;

    VideoBatchDeleteTask(VideoBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.deleting_action, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Starts false, so a null answer, an unsuccessful answer or any exception all end as a
        // failed delete.
        Boolean deleted = false;
        Map<String, String> values = new HashMap<String, String>();
        // String.valueOf turns a null id list into the text "null" instead of throwing.
        values.put("ids", String.valueOf(params[0]));
        try {
            BaseBean bean = HttpUtils.getInstance().deleteData("https://app.example/xzbVideo/v2", values, Object.class);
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
            RxBus.getDefault().post(new EventMessage(5));
            // RESULT_OK is set only on success; after a failure the screen stays open with its
            // ticks, so the delete can be tried again.
            activity.setResult(Activity.RESULT_OK);
            activity.finishWithExitAnimation();
        } else {
            FileCache.showShortToast(activity, R.string.delete_video_fail);
        }
    }
}
