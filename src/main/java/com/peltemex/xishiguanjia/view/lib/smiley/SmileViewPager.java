/*
 * ViewPager that catches IllegalArgumentException thrown during touch handling, printing the stack
 * trace instead of letting it propagate.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SmileViewPager extends ViewPager{

	public SmileViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Defaults to true so a failed event is still reported as consumed.
		boolean b = true;
		try {
			b = super.onTouchEvent(arg0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}
	@Override  
	public boolean onInterceptTouchEvent(MotionEvent arg0) {  
	    // On failure the event is not intercepted and is left to the children.
	    boolean b = false;  
	    try {  
	        b = super.onInterceptTouchEvent(arg0);  
	    } catch (IllegalArgumentException e) {  
	        e.printStackTrace();  
	    }  
	    return b;  
	}
}
