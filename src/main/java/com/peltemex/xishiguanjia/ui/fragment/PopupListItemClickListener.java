/*
 * Applies a price filter from the SquareFragment popup. It records the row, splits the row's label
 * into lower and upper bounds, shows the label and closes the popup. It then reloads from page 1
 * by running CityChangeRunnable directly on the calling thread.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * A price range picked in the list popup filters the square (reference1 to reference2) from
 * page 1.
 */
final class PopupListItemClickListener implements AdapterView.OnItemClickListener {
    private SquareFragment fragment;

    PopupListItemClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedIndex = position;
        String price = fragment.getResources().getStringArray(2131492894)[position];
        String[] range = CommonUtils.splitPriceRange(price);
        // A label that splits into one part leaves referenceTwo null, and an empty split leaves
        // both bounds null.
        fragment.referenceOne = range.length > 0 ? range[0] : null;
        fragment.referenceTwo = range.length > 1 ? range[1] : null;
        fragment.distanceView.setText(price);
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
        fragment.pageNo = 1;
        new CityChangeRunnable(fragment).run();
    }
}
