/*
 * Dispatches bottom-sheet item clicks on the demand screen: delete asks for confirmation through
 * showRemoveDialog, share opens the share sheet with the demand's memo and large pictures, and
 * cancel dismisses the sheet.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.ShareManager;

final class BrowserSheetClickListener implements DialogInterface.OnClickListener {

    private BrowserDemandActivity activity;

    private BrowserSheetClickListener(BrowserDemandActivity demandActivity) {
        this.activity = demandActivity;
    }

    BrowserSheetClickListener(BrowserDemandActivity demandActivity, byte b) {
        this(demandActivity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cases compare which against menu item ids; any other value is left unhandled.
        switch (which) {
            case R.id.delete:
                activity.showRemoveDialog();
                break;
            case R.id.share:
                ShareManager.getInstance().showSimpleSheet(activity, activity.demand.getMemo(), activity.demand.getPicsBig());
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }

}
