/*
 * Routes every scroll listener through one ScrollListenerList, which is installed on the
 * superclass together with an internal proxy listener. The view also stores a scroll velocity and
 * the direction derived from it.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;

import eu.janmuller.android.simplecropimage.OnTurnListener;

public class VelocityListView extends AutoScrollListView {
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;
	int scrollState;
	int lastScrollState;

	long lastScrollTime = -1;

	private int velocity;
	private int towardsOrientation=0;
	private OnTurnListener velocityListener;


	public VelocityListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollListeners();
	}

	public VelocityListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollListeners();
	}

	private final ScrollListenerList scrollListeners = new ScrollListenerList();

	private void initScrollListeners() {
		// Must call super, because the overridden setOnScrollListener only adds to the list.
		super.setOnScrollListener(scrollListeners);

		scrollListeners.internalListener = internalScrollListener;

	}

	 /**
	  * A repeated value returns early. A negative velocity gives orientation 0 and a positive one
	  * gives 1. Zero keeps the previous orientation.
	  */
	 final void setVelocity(int velocity) {
		if (this.velocity == velocity) {
			return;
		} else {
			this.velocity = velocity;
		}

		if (velocity < 0) {
			towardsOrientation = 0;
		} else if (velocity > 0) {
			towardsOrientation = 1;
		}

	}

	public int getTowardsOrientation() {
		return towardsOrientation;
	}
	
	public int getVelocity() {
		return velocity;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {

		// Each call adds another listener rather than replacing the earlier one.
		scrollListeners.listeners.add(l);
	}

	private OnTurnListener velocityZeroListener;

	public void setOnVelocityEqualZeroListener(OnTurnListener velocityZeroListener) {
		this.velocityZeroListener = velocityZeroListener;
	}

	public void setOnVelocityListener(
			OnTurnListener l) {
		velocityListener = l;
	}

	/**
	 * Initialized before the constructor bodies run, so initScrollListeners copies a non-null
	 * proxy.
	 */
	private OnScrollListener internalScrollListener = new ScrollListenerProxy(this);
}
