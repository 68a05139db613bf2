package com.peltemex.xishiguanjia.view;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
    private HorizontalListView list;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        this.list = horizontalListView;
    }

    /**
     * Both paths end with invalidate and requestLayout, so children are redrawn and re-measured.
     */
    @Override
    public final void onChanged() {
        HorizontalListView.access$3400(this.list, true);
        HorizontalListView.access$4000(this.list, false);
        this.list.resetScroll();
        this.list.invalidate();
        this.list.requestLayout();
    }

    /**
     * Unlike onChanged, this path also clears the list state and skips access$3400.
     */
    @Override
    public final void onInvalidated() {
        HorizontalListView.access$4000(this.list, false);
        this.list.resetScroll();
        this.list.clearState();
        this.list.invalidate();
        this.list.requestLayout();
    }
}
