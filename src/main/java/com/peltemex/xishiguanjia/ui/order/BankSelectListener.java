/*
 * Writes the bank name picked in a list dialog into the bank field of the card-binding screen.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class BankSelectListener implements OnListItemSelectedListener {

    private WalletCreditCardBindActivity activity;

    BankSelectListener(WalletCreditCardBindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(final int listId, final int index) {
        // Only list 0 is handled, and index must fall inside upg_banks_key or the array access
        // throws.
        if (listId == 0) {
            final String[] keys = activity.getResources().getStringArray(R.array.upg_banks_key);
            activity.bankNameSelect.setText(keys[index]);
        }
    }

}
