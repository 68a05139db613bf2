package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class AssembleCreateOptionListener implements OnListItemSelectedListener {

	private AssembleCreateActivity activity;

	AssembleCreateOptionListener(AssembleCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int menuIndex, int itemIndex) {
		// Only menu 0 is handled. Labels and values are read at the same index, so both arrays
		// must keep the same length and order. ratio is set before updateIncome runs.
		if (menuIndex == 0) {
			String[] items = activity.getResources().getStringArray(2131427330);
			String[] values = activity.getResources().getStringArray(2131427331);
			activity.ratioText.setText(items[itemIndex]);
			activity.ratio = values[itemIndex];
			activity.updateIncome();
		}
	}

}
