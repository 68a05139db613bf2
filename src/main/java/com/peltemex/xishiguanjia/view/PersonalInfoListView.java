/*
 * A ListView that measures its height as the total of all its rows, for use inside a scrolling
 * parent that would otherwise cut it short.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PersonalInfoListView extends ListView {

	public PersonalInfoListView(Context context) {
		super(context);
	}

	public PersonalInfoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PersonalInfoListView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 lets the list size itself to all rows; the shift
		// keeps the size within the bits a MeasureSpec reserves for size, since the top two bits
		// hold the mode.
		super.onMeasure(
				widthMeasureSpec, MeasureSpec.makeMeasureSpec(
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
