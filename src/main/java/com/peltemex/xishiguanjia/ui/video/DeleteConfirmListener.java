/*
 * Starts the batch delete once the confirm dialog is accepted: it builds one VideoBatchDeleteTask,
 * keeps it in the activity's loader field and runs it on the shared executor with the ticked ids
 * joined by commas.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * Confirmed: deletes the ticked videos, unless a delete is still running.
 */
final class DeleteConfirmListener implements OkCallback {
    private VideoBatchManagerActivity activity;

    DeleteConfirmListener(VideoBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        // A task that is still held and not cancelled means a delete is under way, so a repeated
        // confirm starts nothing.
        if (CommonUtils.isNullOrCancelled(activity.loader)) {
            activity.loader = new VideoBatchDeleteTask(activity);
            activity.loader.executeOnExecutor(BaseAsyncTask.executor,
                    StringUtils.join(activity.selectedIds, ","));
        }
    }
}
