/*
 * Handles long presses on a time-slot view. For the current user, when the slot holds an entry, it
 * asks for confirmation, and on OK ScheduleDeleteConfirmListener starts the deletion. The activity
 * field is package-visible because that confirm listener reads activity and userId through this
 * object.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;

/**
 * 类说明：日程长点击事件，用于删除日程
 */
final class ScheduleLongClickListener implements View.OnLongClickListener {

    final CalendarActivity activity;

    ScheduleLongClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean result = true;
        if (CalendarActivity.isCurrentUser(activity.userId)) {
            ScheduleEventView scheduleEvent = (ScheduleEventView) v;
            ScheduleEntity entity = scheduleEvent.getEntity();
            // An empty slot returns false, leaving the long press unconsumed; every other case
            // returns true, including another user's calendar.
            if (entity == null) { return false; }
			new ConfirmDialog(activity.getString(R.string.schedule_v2_delete_tip), new ScheduleDeleteConfirmListener(this, entity))
                    .show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
        }
        return result;
    }
}
