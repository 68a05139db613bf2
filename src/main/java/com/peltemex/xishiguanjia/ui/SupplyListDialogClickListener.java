/*
 * Opens a list dialog of duty choices under template id 1, keeps it in listDialog, and reports the
 * pick to the activity's dialogListener.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;

final class SupplyListDialogClickListener implements View.OnClickListener {
    private WriteSupplyDemandActivity activity;

    SupplyListDialogClickListener(WriteSupplyDemandActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.listDialog = CommonListDialogFragment.newInstance(R.array.duty_selections, 1, activity.dialogListener);
        activity.listDialog.show(activity.getSupportFragmentManager(), CommonListDialogFragment.class.getName());
    }
}
