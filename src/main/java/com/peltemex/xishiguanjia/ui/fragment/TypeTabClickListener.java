package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * A type picked in the type popup filters the square from page 1: all, the first tab (type 2) or
 * the second tab (type 1).
 */
final class TypeTabClickListener implements View.OnClickListener {
    private SquareFragment fragment;

    TypeTabClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v == fragment.firstTab) {
            fragment.typeFilter = 2;
        } else if (v == fragment.secondTab) {
            fragment.typeFilter = 1;
        } else {
            fragment.typeFilter = -1;
        }
        fragment.subtitleView.setText(((TextView) v).getText());
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
        fragment.pageNo = 1;
        new CityChangeRunnable(fragment).run();
    }
}
