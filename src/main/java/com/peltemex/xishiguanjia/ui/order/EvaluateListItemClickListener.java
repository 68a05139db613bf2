/*
 * Ignores item clicks on the evaluation list's final row by comparing position with the adapter
 * count minus one; with 5 items, position 4 returns early.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;
import android.widget.AdapterView;

final class EvaluateListItemClickListener implements AdapterView.OnItemClickListener {

    EvaluateListItemClickListener(EvaluateListActivity context) {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        if (position >= adapterView.getAdapter().getCount() - 1) {
            return;
        }
    }
}
