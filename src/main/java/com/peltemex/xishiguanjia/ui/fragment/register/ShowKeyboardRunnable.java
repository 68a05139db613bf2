/*
 * Posted by RegisterCodeStepFragment.onActivityCreated with a 200 ms delay; run shows the keyboard
 * for that fragment's passwordEdit.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ShowKeyboardRunnable implements Runnable {
	private RegisterCodeStepFragment fragment;

	ShowKeyboardRunnable(RegisterCodeStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		CommonUtils.showKeyboard(fragment.passwordEdit);
	}
}
