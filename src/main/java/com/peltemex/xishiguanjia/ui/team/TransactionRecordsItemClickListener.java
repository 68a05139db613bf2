/*
 * Handles item clicks on the transaction records list. A click leaves the screen and its data
 * unchanged.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.AdapterView;

final class TransactionRecordsItemClickListener implements AdapterView.OnItemClickListener {
    TransactionRecordsItemClickListener(TeamTransactionRecordsActivity activity) {
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
