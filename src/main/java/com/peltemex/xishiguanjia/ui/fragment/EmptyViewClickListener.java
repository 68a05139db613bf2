package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * A tap on the empty message tries the first page again.
 */
final class EmptyViewClickListener implements View.OnClickListener {
    private SquareFragment fragment;

    EmptyViewClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pageNo = 1;
        new CityChangeRunnable(fragment).run();
    }
}
