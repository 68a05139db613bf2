/*
 * A TextView that turns smiley codes in plain text into spans through SmileyUtils.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

public class SpannableTextView extends TextView {

	public SpannableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
	}
	public SpannableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}
	
	public void setSpannable(String text){
		CharSequence span = SmileyUtils.parseSmileys(this.getContext(), text);
		this.setText(span);
	}
	/**
	 * Reports no focusable content, so a parent that checks hasFocusable treats this view as
	 * holding none.
	 */
	@Override
	public boolean hasFocusable() {
		return false;
	}
}
