/*
 * Lets several scroll listeners share the one slot an AbsListView offers. A list holds this object
 * and callers add to listeners.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each scroll event to the internal listener first, then to every added listener.
 */
final class ScrollListenerList implements AbsListView.OnScrollListener {
    /**
     * Optional. When null, only the added listeners are called.
     */
    AbsListView.OnScrollListener internalListener;
    final List<AbsListView.OnScrollListener> listeners = new ArrayList<AbsListView.OnScrollListener>();

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (internalListener != null) {
            internalListener.onScrollStateChanged(view, scrollState);
        }
        // The list is iterated directly, so adding or removing a listener from inside a callback
        // throws ConcurrentModificationException.
        for (AbsListView.OnScrollListener l : listeners) {
            l.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (internalListener != null) {
            internalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        for (AbsListView.OnScrollListener l : listeners) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
