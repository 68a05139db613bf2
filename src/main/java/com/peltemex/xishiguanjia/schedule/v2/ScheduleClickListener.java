/*
 * Handles taps on a time-slot view. For the current user it opens the schedule detail dialog for
 * that slot's entry. For another user it opens the assemble list, and only when the slot has no
 * entry.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;

/**
 * 类说明：日程点击事件
 */
final class ScheduleClickListener implements View.OnClickListener {

    private CalendarActivity activity;

    ScheduleClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The cast means this listener must only be attached to ScheduleEventView instances.
        ScheduleEntity entity = ((ScheduleEventView) v).getEntity();
        if (CalendarActivity.isCurrentUser(activity.userId)){
            /*只有在本人查询的情况下，才弹出日程详情*/
            activity.progressDialog = ScheduleDetailDialog.show2(activity, entity, activity.userId, 4);
        } else {
            if (entity == null) {
                CalendarActivity.openAssembleList(activity, v.getId());
            }
        }
    }
}
