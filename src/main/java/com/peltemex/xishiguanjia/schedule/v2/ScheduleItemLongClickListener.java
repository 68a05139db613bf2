/*
 * Turns a long press on a schedule row into a delete confirmation whose OK button runs
 * DeleteConfirmCallback. This works only in the current user's own list, never on month title rows
 * or the last position.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;

final class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so DeleteConfirmCallback can reach fragment.saveTask.
     */
    final UnEffectiveScheduleFragment fragment;

    ScheduleItemLongClickListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!UnEffectiveScheduleFragment.isCurrentUser(fragment.userId)) {//不是自己的无此功能
            // Returning true consumes the long press, so no click handling follows for other
            // users' lists or the last position.
            return true;
        }
        if (position >= parent.getAdapter().getCount() - 1) {
            return true;
        }

        ScheduleListItem item = (ScheduleListItem) parent.getAdapter().getItem(position);
        if (item == null) {
            // A missing item or a title row returns false and leaves the press unconsumed.
            return false;
        }
        // type 1 is a month title row
        if (item.type == 1) {
            return false;
        }

        // The dialog is shown through the child fragment manager and tagged with the ConfirmDialog
        // class name.
        new ConfirmDialog(fragment.getString(R.string.title_delete_confirm), new DeleteConfirmCallback(this, item)).show(fragment.getChildFragmentManager(), ConfirmDialog.class.getName());
        return true;
    }
}
