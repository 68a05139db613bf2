/*
 * Confirmation callback for deleting a schedule: on ok it copies userId, sourceType and the
 * schedule's id and type into a ScheduleDeleteEvent and posts it on RxBus, leaving the deletion to
 * the event's subscribers.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class ScheduleTypeListener implements OkCallback {
    private ScheduleDetailDialog dialog ;

    ScheduleTypeListener(ScheduleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void ok() {
        ScheduleDeleteEvent event = new ScheduleDeleteEvent();
        event.userId = dialog.userId;
        event.scheduleId = dialog.schedule.getId();
        event.type = Long.valueOf(dialog.schedule.getType());
        event.sourceType = dialog.sourceType;
        RxBus.getDefault().post(event);
    }
}
