package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * On the owner's list, a long press on a schedule row asks to delete it and deletes it once
 * confirmed.
 */
final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener, OkCallback {
    private ScheduleV2ListActivity activity;
    private ScheduleListItem item;

    ListItemLongClickListener(ScheduleV2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ScheduleV2ListActivity.isCurrentUser(activity.userId)) {
            return true;
        }
        ScheduleListItem listItem = (ScheduleListItem) parent.getAdapter().getItem(position);
        // Header rows and empty positions leave the press unconsumed.
        if (listItem == null || listItem.type == 1) {
            return false;
        }
        item = listItem;
        new ConfirmDialog(activity.getString(R.string.title_delete_confirm), this)
                .show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
        return true;
    }

    @Override
    public final void ok() {
        new ScheduleItemDeleteTask(activity, activity.items, activity.adapter).execute(new Object[]{item.entity});
    }
}
