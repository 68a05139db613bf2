package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * A tap beside the list closes the type popup without a choice.
 */
final class TypePopupClickListener implements View.OnClickListener {
    private SquareFragment fragment;

    TypePopupClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
