/*
 * Shows the picked entry of the craftsman_prices array in the activity's price view.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class PricePickListener implements OnListItemSelectedListener {

    private InitUserInfoActivity activity;

    PricePickListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, int id) {
        String[] priceArray = activity.getResources().getStringArray(R.array.craftsman_prices);

        // The second argument is used as the array index, so it must lie within the array's
        // bounds.
        activity.priceTv.setText(String.valueOf(priceArray[id]));
    }
}
