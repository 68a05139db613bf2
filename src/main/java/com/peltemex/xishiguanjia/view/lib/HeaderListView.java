/*
 * A ListView that keeps its own list of the header views added and removed through it, and passes
 * every touch event straight to the base ListView.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class HeaderListView extends ListView {
	
	private ArrayList<View> headerViews = new ArrayList<View>();

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * ListView's one-argument addHeaderView delegates to this form, so headers added either way
	 * are recorded.
	 */
	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		headerViews.add(v);
	}

	 
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			result = super.dispatchTouchEvent(ev);
			break;

		default:
			result = super.dispatchTouchEvent(ev);
			break;
		}
		
		return result;
		
	}

	@Override
	public boolean removeHeaderView(View v) {
		boolean result = super.removeHeaderView(v);
		// The view leaves the list even when the base call returns false; removing an absent view
		// leaves the list unchanged.
		headerViews.remove(v);
		return result;
	}

   
}
