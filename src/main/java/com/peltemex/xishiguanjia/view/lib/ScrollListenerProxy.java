/*
 * Sits on the VelocityListView and updates its scroll state, visible-range fields and velocity
 * from each scroll callback. Velocity is measured only when the first visible row changes, over
 * the time since it last changed.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.os.SystemClock;
import android.widget.AbsListView;

/**
 * Keeps the list's scroll fields and works out its velocity in rows per second (negative when
 * scrolling up); it is zero once the list rests.
 */
final class ScrollListenerProxy implements AbsListView.OnScrollListener {
    private final VelocityListView list;

    ScrollListenerProxy(VelocityListView list) {
        this.list = list;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Keeps the previous state so the list can tell which transition just happened.
        list.lastScrollState = list.scrollState;
        list.scrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            // -1 marks that no timing is held, so the next onScroll only starts timing.
            list.lastScrollTime = -1;
            list.setVelocity(0);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long now = SystemClock.uptimeMillis();
        // Needs a held time, a new first row and time that has passed; the last check prevents
        // dividing by zero. Going from row 10 to 13 in 150 ms gives 3 * 1000 / 150 = 20.
        if (list.lastScrollTime != -1 && firstVisibleItem != list.firstVisibleItem && now > list.lastScrollTime) {
            list.setVelocity((int) ((firstVisibleItem - list.firstVisibleItem) * 1000 / (now - list.lastScrollTime)));
        }
        // The timestamp moves only when the row changes, so a slow scroll within one row is
        // measured from the last change.
        if (list.lastScrollTime == -1 || firstVisibleItem != list.firstVisibleItem) {
            list.lastScrollTime = now;
        }
        list.firstVisibleItem = firstVisibleItem;
        list.visibleItemCount = visibleItemCount;
        list.totalItemCount = totalItemCount;
    }
}
