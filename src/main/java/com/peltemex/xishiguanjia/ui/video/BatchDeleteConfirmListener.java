/*
 * Confirmation callback for batch deletion: on OK it starts a DeleteVideosTask for the activity's
 * selected ids, sent together as one comma-joined string.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class BatchDeleteConfirmListener implements OkCallback {
    private VideoBatchManagerV2Activity activity;

    BatchDeleteConfirmListener(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        if (CommonUtils.isNullOrCancelled(activity.deleteTask)) {
            activity.deleteTask = new DeleteVideosTask(this.activity);
            // The task is stored in the activity's deleteTask field so onDestroy can cancel it;
            // selected ids [3, 7] go out as the single string "3,7".
            activity.deleteTask.execute(new String[]{StringUtils.join(this.activity.selectedIds, ",")});
        }
    }
}
