/*
 * Runnable that asks the input method service, obtained through the application, to show the soft
 * keyboard for one view. SmileyUtils.focusAndShowKeyboard posts it after requesting focus on that
 * view.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.xishiguanjia.BaseApplication;

final class ShowKeyboardTask implements Runnable{
	private View view;
	ShowKeyboardTask(View view){
		this.view = view;
	}
	@Override
	public final void run() {
		//以下为手动弹出软件盘
		InputMethodManager manager = (InputMethodManager) BaseApplication.getInstance()
		        .getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(view, 0);
	}
}
