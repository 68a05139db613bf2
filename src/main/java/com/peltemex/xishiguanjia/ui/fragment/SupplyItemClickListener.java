/*
 * Opens the demand detail screen for a tapped favourite, taking the demand id from the tapped
 * row's item.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;

/**
 * A favourite opens the demand's detail.
 */
final class SupplyItemClickListener implements AdapterView.OnItemClickListener {
    private FavoritesSupplyFragment fragment;

    SupplyItemClickListener(FavoritesSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter view, not from a list index, so header rows do not shift
        // it. A tap on any item that is not a MessageBeanV2 does nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MessageBeanV2) {
            BrowserDemandActivity.openDemand(fragment.getActivity(), ((MessageBeanV2) item).getId());
        }
    }
}
