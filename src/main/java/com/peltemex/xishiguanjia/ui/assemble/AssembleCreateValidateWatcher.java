/*
 * Recomputes the estimated income on AssembleCreateActivity by calling updateIncome after every
 * change to a watched field; the before and during callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.text.Editable;
import android.text.TextWatcher;

final class AssembleCreateValidateWatcher implements TextWatcher {

	private AssembleCreateActivity activity;

	AssembleCreateValidateWatcher(AssembleCreateActivity activity) {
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
		activity.updateIncome();
	}

}
