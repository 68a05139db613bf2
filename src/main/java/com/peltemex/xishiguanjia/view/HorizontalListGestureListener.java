/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling are passed to the list.
 * A scroll adds the horizontal distance to scrollOffset and requests a layout. A confirmed tap or
 * long press is mapped to the child under the finger and reported to the item listeners with its
 * adapter position. While blockTouch is set, tap and long-press callbacks are suppressed.
 */
package com.peltemex.xishiguanjia.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    private HorizontalListView list;

    private HorizontalListGestureListener(HorizontalListView horizontalListView) {
        this.list = horizontalListView;
    }

    /**
     * Package-visible constructor; the byte argument is ignored.
     */
    HorizontalListGestureListener(HorizontalListView horizontalListView, byte b) {
        this(horizontalListView);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return this.list.handleDown(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.list.handleFling(velocityX);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Once a scroll starts, parent views are told not to intercept, so an enclosing vertical
        // scroller can't take over the horizontal drag.
        this.list.getParent().requestDisallowInterceptTouchEvent(true);
        this.list.setCurrentScrollState(ScrollState.SCROLL_TOUCH);
        this.list.resetScroll();
        HorizontalListView horizontalListView = this.list;
        // distanceX is the change since the last scroll callback and is positive when the finger
        // moves left, so the offset grows as the content moves left.
        horizontalListView.scrollOffset = ((int) distanceX) + horizontalListView.scrollOffset;
        this.list.pullEdge(Math.round(distanceX));
        this.list.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.list.resetScroll();
        AdapterView.OnItemClickListener listener = this.list.getOnItemClickListener();

        // A negative index means no child is under the tap.
        int childIndex = this.list.getChildIndex((int) e.getX(), (int) e.getY());

        if (childIndex >= 0 && !this.list.blockTouch){
            View child = this.list.getChildAt(childIndex);
            // The adapter position is the first visible index plus the child index: with first
            // visible index 10, the child at index 2 is position 12.
            int position = this.list.firstVisibleIndex + childIndex;
            if (listener != null) {
                listener.onItemClick(this.list, child, position, this.list.adapter.getItemId(position));
                // Returns true only when an item listener took the tap. Otherwise the list's own
                // click listener runs, and false is returned even if it fires.
                return true;
            }
        }

        if (this.list.onClickListener != null && !this.list.blockTouch){
            this.list.onClickListener.onClick(this.list);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        this.list.resetScroll();
        int childIndex = this.list.getChildIndex((int) e.getX(), (int) e.getY());
        if (childIndex >= 0 && !this.list.blockTouch){
            View child = this.list.getChildAt(childIndex);
            AdapterView.OnItemLongClickListener listener = this.list.getOnItemLongClickListener();
            if (listener != null) {
                int position = this.list.firstVisibleIndex + childIndex;
                if (listener.onItemLongClick(this.list, child, position, this.list.adapter.getItemId(position))) {
                    // Haptic feedback is given only when the listener reports that it handled the
                    // long press.
                    this.list.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
