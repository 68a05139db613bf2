package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;

/**
 * Clicking anywhere on the row toggles its checkbox, so the row layout must contain R.id.chbox_chat_choose.
 */
final class PartnerChooseItemClickListener implements AdapterView.OnItemClickListener {
	PartnerChooseItemClickListener(PartnerChooseActivity activity) {
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.chbox_chat_choose);
		checkBox.toggle();
	}
}
