/*
 * Title-bar handler installed once a demand is finished. The left button closes the activity. The
 * right button opens the share sheet with the demand's memo and big pictures, and it reaches the
 * activity through the finishing task's field.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class DemandTitleBarListener implements TitleBarClickListener {

    private FinishDemandTask task;

    DemandTitleBarListener(FinishDemandTask task) {
        this.task = task;
    }

    @Override
    public final void onLeftClick() {
        task.activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
        //分享需求
        ShareManager.getInstance().showSimpleSheet(task.activity,
                task.activity.demand.getMemo(),
                task.activity.demand.getPicsBig());
    }
}
