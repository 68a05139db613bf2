/*
 * Opens the schedule detail dialog when a schedule row in the fragment's list is tapped, ignoring
 * month title rows and the last adapter position.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    private UnEffectiveScheduleFragment fragment;

    ScheduleItemClickListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position (count - 1) and anything beyond it is never treated as a schedule row.
        if (position >= parent.getAdapter().getCount() - 1) {
            return;
        }

        ScheduleListItem item = (ScheduleListItem) parent.getAdapter().getItem(position);
        // type 1 is a month title row
        if (item.type == 1) {
            return;
        }

        // The cast requires the fragment to sit in a ScheduleV3ListActivity; the dialog returned
        // is kept in fragment.detailDialog.
        fragment.detailDialog = ScheduleDetailDialog.show2((ScheduleV3ListActivity) fragment.getActivity(), item.entity, fragment.userId, 2);
    }
}
