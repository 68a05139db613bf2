package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * After a city change the square shows its spinner and loads the new city from page 1.
 */
final class CityChangeRunnable implements Runnable {
    private SquareFragment fragment;

    CityChangeRunnable(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.listView == null) {
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadingView.setStart(true);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadData(fragment.pageNo, true);
    }
}
