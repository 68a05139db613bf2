/*
 * Handles taps on the schedule list. It takes the tapped row from the adapter and opens the detail
 * dialog for that schedule and the activity's user, ignoring month header rows.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

/**
 * A schedule row opens its detail; month header rows do nothing.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private ScheduleV2ListActivity activity;

    ListItemClickListener(ScheduleV2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScheduleListItem item = (ScheduleListItem) parent.getAdapter().getItem(position);
        // Type 1 marks a month header, and null means there is no row at that position.
        if (item == null || item.type == 1) {
            return;
        }
        // Passes 5 to show2, where the history list passes 6.
        ScheduleDetailDialog.show2(activity, item.entity, activity.userId, 5);
    }
}
