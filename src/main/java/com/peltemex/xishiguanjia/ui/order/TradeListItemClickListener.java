/*
 * Click handler for the wallet trade list that only checks whether the tapped row is the last one
 * or beyond; that branch has no body.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;
import android.widget.AdapterView;

final class TradeListItemClickListener implements AdapterView.OnItemClickListener {

    TradeListItemClickListener(WalletTradeListActivity activity) {

    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (position >= parent.getAdapter().getCount() - 1) {
        }
    }

}
