/*
 * Opens the schedule detail dialog when a schedule row is tapped, skipping month header rows and
 * the final adapter position.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

final class EffectiveScheduleItemClickListener implements AdapterView.OnItemClickListener {
	private EffectiveScheduleFragment fragment;

	EffectiveScheduleItemClickListener(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The last position is excluded, so tapping the adapter's final row does nothing.
		if (position < adapterView.getAdapter().getCount() - 1) {
			ScheduleListItem selectedItem = (ScheduleListItem)adapterView.getAdapter().getItem(position);
			if(selectedItem.type == 1){//分隔栏
				return;
			}
			
			// The host activity is cast to ScheduleV3ListActivity, so the fragment must live in
			// that activity; the returned dialog is kept on the fragment.
			fragment.loadingDialog = ScheduleDetailDialog.show2(
					(ScheduleV3ListActivity) fragment.getActivity(),
					selectedItem.entity, fragment.userId, 1);
		}
	}
}
