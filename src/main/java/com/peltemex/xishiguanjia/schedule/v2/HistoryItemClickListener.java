/*
 * Handles taps on the schedule history list. It reads the tapped row from the adapter and opens
 * the schedule detail dialog for the activity's user, skipping month header rows.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

/**
 * A schedule row opens its detail; month header rows do nothing.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private ScheduleV2HistoryListActivity activity;

    HistoryItemClickListener(ScheduleV2HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScheduleListItem item = (ScheduleListItem) parent.getAdapter().getItem(position);
        // Type 1 marks a month header row, and a null item means the position holds no row.
        if (item == null || item.type == 1) {
            return;
        }
        // Passes 6 to show2, where the other schedule list passes 5.
        ScheduleDetailDialog.show2(activity, item.entity, activity.userId, 6);
    }
}
