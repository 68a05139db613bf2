/*
 * Applies a choice from the ratio menu to AssembleCreateActivity. The label and value arrays are
 * read in parallel by item index, and the income is then recalculated.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class AssembleCreateOptionListener implements OnListItemSelectedListener {

	private AssembleCreateActivity activity;

	AssembleCreateOptionListener(AssembleCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int menuIndex, int itemIndex) {
		// Only menu 0 is handled; selections from any other menu are ignored.
		if (menuIndex == 0) {
			String[] items = activity.getResources().getStringArray(R.array.assemble_ratio_label);
			String[] values = activity.getResources().getStringArray(R.array.assemble_ratio_value);
			// Both arrays must have an entry at itemIndex.
			activity.ratioText.setText(items[itemIndex]);
			activity.ratio = values[itemIndex];
			activity.updateIncome();
		}
	}

}
