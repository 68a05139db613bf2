/*
 * Title bar handler that finishes the demand screen on the left button and, on the right, opens
 * ShareManager's share sheet with the demand's memo and large pictures, the same call the bottom
 * sheet's share item makes.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class BrowserShareListener  implements TitleBarClickListener {
    
    private BrowserDemandActivity activity;

    BrowserShareListener(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }

    @Override
    public final void onLeftClick() {
        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
        ShareManager.getInstance().showSimpleSheet(activity, activity.demand.getMemo(), activity.demand.getPicsBig());
    }

}
