/*
 * Runs once the user confirms deletion, and starts a ScheduleDeleteTask with the activity's user
 * id, the entry's id and its type parsed as a Long. The task reads these three values by position,
 * in that order.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * 类说明：确认删除后启动删除日程任务
 */
final class ScheduleDeleteConfirmListener implements OkCallback {

    private ScheduleLongClickListener parent;

    private ScheduleEntity entity;

    ScheduleDeleteConfirmListener(ScheduleLongClickListener parent, ScheduleEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public final void ok() {
        ScheduleDeleteTask deleteTask = new ScheduleDeleteTask(parent.activity);
        deleteTask.execute(new Long[]{parent.activity.userId, entity.getId(), Long.valueOf(entity.getType())});
    }
}
