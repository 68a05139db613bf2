/*
 * Confirm-dialog callback that starts deleting the long-pressed schedule, reusing the fragment's
 * saveTask slot for the delete task.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class DeleteConfirmCallback implements OkCallback {
    private ScheduleItemLongClickListener listener;
    private ScheduleListItem item;

    DeleteConfirmCallback(ScheduleItemLongClickListener listener, ScheduleListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void ok() {
        // A new task is created only when isNullOrCancelled reports saveTask as free; otherwise
        // confirming does nothing, so repeated confirms don't send duplicate deletes.
        if (CommonUtils.isNullOrCancelled(listener.fragment.saveTask)) {
            listener.fragment.saveTask = new DeleteScheduleTask(listener.fragment);
            // The entity is passed as a one-element array because DeleteScheduleTask reads only
            // params[0].
            listener.fragment.saveTask.executeOnExecutor(BaseAsyncTask.TASK_EXECUTOR, new ScheduleEntity[]{item.entity});
        }
    }
}
