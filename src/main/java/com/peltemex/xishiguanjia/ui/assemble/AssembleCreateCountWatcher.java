/*
 * Keeps the memo counter on AssembleCreateActivity in step with its text field; only
 * afterTextChanged does work, and the other two callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.xishiguanjia.R;

final class AssembleCreateCountWatcher implements TextWatcher {

	private AssembleCreateActivity activity;

	AssembleCreateCountWatcher(AssembleCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String inputStr = editable.toString();
		// Shows the current length over the limit from an integer resource; with 12 characters and
		// a limit of 200 this reads "12/200".
		activity.thumbnailHintText.setText(inputStr.length() + "/" + activity.getResources().getInteger(R.integer.assemble_write_memo_count));
	}
	
}
