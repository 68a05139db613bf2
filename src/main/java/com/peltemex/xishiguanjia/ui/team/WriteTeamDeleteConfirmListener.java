/*
 * After the delete dialog is confirmed, starts a DeleteTeamTask for the team's id, but only when
 * isNullOrCancelled accepts the task already held in the activity's callback field, which then
 * keeps the new one.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WriteTeamDeleteConfirmListener implements OkCallback {
    private WriteTeamActivity activity;

    WriteTeamDeleteConfirmListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        if (CommonUtils.isNullOrCancelled(activity.callback)) {
            activity.callback = new DeleteTeamTask(activity);
            activity.callback.execute(new Long[]{activity.teamInfo.getId()});
        }
    }
}
