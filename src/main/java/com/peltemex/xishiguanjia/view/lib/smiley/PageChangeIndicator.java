/*
 * Follows page selection in the smiley pager and updates the picker's indicator drawable level to
 * match.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

final class PageChangeIndicator extends SimpleOnPageChangeListener{
	private SmileyPicker picker;
	PageChangeIndicator(SmileyPicker picker){
		this.picker = picker;
	}
	@Override
	public final void onPageSelected(int arg0) {
		super.onPageSelected(arg0);
		// Only page 0 is handled, and it sets level 1; any other index leaves the indicator level
		// as it was.
		switch(arg0){
		case 0: picker.indicator.getDrawable().setLevel(1);break;
		}
	} 
}
