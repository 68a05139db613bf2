/*
 * On confirmation, joins the screen's selected ids with commas and starts VideoBatchTask with that
 * string, storing the task in the screen's batchTask.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * Confirmed: runs the batch task over the ticked ids, unless one is still running.
 */
final class VideoAddConfirmListener implements OkCallback {
    private TeamVideoBatchManagerActivity activity;

    VideoAddConfirmListener(TeamVideoBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        // A confirm that finds batchTask set and not cancelled starts nothing, so a second tap
        // does not send the same delete again.
        if (CommonUtils.isNullOrCancelled(activity.batchTask)) {
            activity.batchTask = new VideoBatchTask(activity);
            activity.batchTask.executeTask(StringUtils.join(activity.selectedIds, ","));
        }
    }
}
