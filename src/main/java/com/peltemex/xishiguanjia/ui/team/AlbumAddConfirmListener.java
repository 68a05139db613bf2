/*
 * On confirmation, joins the activity's selectedIds with commas and starts a new AlbumBatchTask
 * with that string, storing the task in activity.batchTask. For example, ids 4, 7 and 9 become
 * "4,7,9".
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * Confirmed: runs the batch task over the ticked ids, unless one is still running.
 */
final class AlbumAddConfirmListener implements OkCallback {
    private TeamAlbumBatchManagerActivity activity;

    AlbumAddConfirmListener(TeamAlbumBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        // A new task is created and started only when isNullOrCancelled returns true for the
        // stored batchTask. Otherwise the tap does nothing.
        if (CommonUtils.isNullOrCancelled(activity.batchTask)) {
            activity.batchTask = new AlbumBatchTask(activity);
            activity.batchTask.executeTask(StringUtils.join(activity.selectedIds, ","));
        }
    }
}
