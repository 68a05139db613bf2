/*
 * Title bar handler for the demand screen: the left button finishes the activity, and the right
 * button opens a bottom sheet built from R.menu.browser_sheet whose item clicks go to
 * BrowserSheetClickListener.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class BrowserDemandTitleListener implements TitleBarClickListener {

    private BrowserDemandActivity activity;

    BrowserDemandTitleListener(BrowserDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
        com.cocosw.bottomsheet.BottomSheet.Builder dialog = new com.cocosw.bottomsheet.BottomSheet.Builder(activity);
        dialog.title(R.string.view_delete).sheet(R.menu.browser_sheet).listener(
                new BrowserSheetClickListener(activity, (byte) 0));
        dialog.show();
    }

}
