/*
 * Offers deletion of a schedule on long press, but only on the current user's list: it shows a
 * confirm dialog whose ScheduleDeleteConfirmListener2 callback reaches the fragment through this
 * listener to start the delete task.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;

final class EffectiveScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * Non-private because ScheduleDeleteConfirmListener2 reads it to reach the fragment.
	 */
	final EffectiveScheduleFragment fragment;

	EffectiveScheduleItemLongClickListener(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (EffectiveScheduleFragment.isCurrentUser(fragment.userId)) {
			if (position < adapterView.getAdapter().getCount() - 1) {
				ScheduleListItem listItem = (ScheduleListItem) adapterView.getAdapter().getItem(position);
				// Returning false leaves null and header rows unconsumed.
				if(listItem == null){
					return false;
				}
				if(listItem.type == 1){//分隔栏
					return false;
				}
				new ConfirmDialog(fragment.getString(R.string.schedule_is_delete), new ScheduleDeleteConfirmListener2(this, listItem))
						.show(fragment.getChildFragmentManager(), ConfirmDialog.class.getName());
				return true;
			}
		}
		// Long presses on another user's list or on the last position are consumed without any
		// dialog.
		return true;
	}
}
