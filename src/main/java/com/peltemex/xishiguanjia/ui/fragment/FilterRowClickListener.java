/*
 * Routes clicks on the square's filter rows by view id. The top row opens the list popup and the
 * type row opens the type popup. The city row starts the city chooser with both the activity and
 * this fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * The filter rows above the square: the price list, the type choice and the city.
 */
final class FilterRowClickListener implements View.OnClickListener {
    private SquareFragment fragment;

    FilterRowClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_row:
                fragment.showListPopup();
                break;
            case R.id.type_row:
                fragment.showTypePopup();
                break;
            case R.id.city_row:
                CommonUtils.startCityChooseFromFragment(fragment.getActivity(), fragment, true);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
