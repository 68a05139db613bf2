package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * A tap beside the list closes the price popup without a choice.
 */
final class ListPopupClickListener implements View.OnClickListener {
    private SquareFragment fragment;

    ListPopupClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
