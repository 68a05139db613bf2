/*
 * Starts deleting the long-pressed schedule once the user confirms, reaching the fragment through
 * the long-click listener's fragment field.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class ScheduleDeleteConfirmListener2 implements OkCallback {
	private EffectiveScheduleItemLongClickListener listener;
	private ScheduleListItem item;

	ScheduleDeleteConfirmListener2(EffectiveScheduleItemLongClickListener effectiveScheduleItemLongClickListener,ScheduleListItem listItem) {
		listener = effectiveScheduleItemLongClickListener;
		item = listItem;
	}

	@Override
	public final void ok() {
		// A delete starts only when CommonUtils.isNullOrCancelled accepts the fragment's current task;
		// otherwise the confirm does nothing.
		if (CommonUtils.isNullOrCancelled(listener.fragment.deleteTask)) {
			// Storing the task on the fragment lets the check above see a running delete on the
			// next confirm.
			listener.fragment.deleteTask = new ScheduleDeleteTask2(listener.fragment, (byte)0);
			// The array type matches the cast in ScheduleDeleteTask2.doInBackground.
			listener.fragment.deleteTask.execute(new ScheduleEntity[] { item.entity});
		}
	}
}
