/*
 * An auto-complete text field whose soft keyboard can be turned off: setShowKeyboard(false) makes
 * onCheckIsTextEditor return false, so the input method does not treat it as an editor.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class KeyboardControlEditText extends AutoCompleteTextView {
	
	private boolean showKeyboard = true;
	
	public KeyboardControlEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onCheckIsTextEditor() {
		return showKeyboard;
	}

	public void setShowKeyboard(boolean showKeyboard) {
		this.showKeyboard = showKeyboard;
	}
}
