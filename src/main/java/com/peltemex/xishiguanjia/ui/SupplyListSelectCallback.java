/*
 * Writes a picked duty into the supply-demand screen's profession field.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class SupplyListSelectCallback implements OnListItemSelectedListener {
    private WriteSupplyDemandActivity activity;

    SupplyListSelectCallback(WriteSupplyDemandActivity a){
        this.activity = a;
    }

    @Override
    public void onItemSelected(int templateId, int itemIndex) {
        // Only template 1 has an effect: the index is looked up in the same duty array the dialog
        // shows, so it must be within that array.
        switch (templateId) {
            case 0:
                break;
            case 1:
                String[] itemArray = activity.getResources().getStringArray(R.array.duty_selections);
                activity.professionSelect.setText(String.valueOf(itemArray[itemIndex]));
                break;
            case 2:
                break;
        }
    }
}
