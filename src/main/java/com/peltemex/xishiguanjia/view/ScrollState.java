/*
 * Int constants for a horizontal list's scroll state: idle, following a touch, or flinging.
 */
package com.peltemex.xishiguanjia.view;

public final class ScrollState {
	public static final int SCROLL_IDLE = 1;
	public static final int SCROLL_TOUCH = 2;
	public static final int SCROLL_FLING = 3;

    protected ScrollState() {
	}
}
