/*
 * Reacts to notifications from a HorizontalListView's adapter. Both paths forget the known right
 * edge, reset scrolling, and force a redraw and a new layout so the visible children are rebuilt
 * from the adapter.
 */
package com.peltemex.xishiguanjia.view;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
    private HorizontalListView list;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        this.list = horizontalListView;
    }

    @Override
    public final void onChanged() {
        // The right edge is forgotten because changed data can change the total width of the
        // content.
        this.list.dataChanged = true;
        this.list.rightEdgeKnown = false;
        this.list.resetScroll();
        this.list.invalidate();
        this.list.requestLayout();
    }

    /**
     * Unlike onChanged, this path also clears the list state and does not mark the data changed.
     */
    @Override
    public final void onInvalidated() {
        this.list.rightEdgeKnown = false;
        this.list.resetScroll();
        this.list.clearState();
        this.list.invalidate();
        this.list.requestLayout();
    }
}
