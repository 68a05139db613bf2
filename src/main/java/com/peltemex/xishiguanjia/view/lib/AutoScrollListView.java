/*
 * Extends the header-tracking list so that, after layout, a pending position is scrolled to a
 * third of the view height unless it is already in view.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;

public class AutoScrollListView extends HeaderListView {

	// 待滚动的位置
	private int pendingScrollPosition = -1;

	public AutoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void layoutChildren() {

		super.layoutChildren();
		if (pendingScrollPosition != -1) {
			int position = pendingScrollPosition;
			pendingScrollPosition = -1;

			// The first visible row may be cut off, so it doesn't count: with rows 4 to 10
			// visible, only positions 5 to 10 return early.
			int start = this.getFirstVisiblePosition() + 1;
			int end = this.getLastVisiblePosition();
			
			//可视区域全部显示，不处理
			if(position >= start && position <= end){
				return;
			}
			
			setSelectionFromTop(position, (int) (getHeight() * 0.33f));
			super.layoutChildren();
		}
	}

}
