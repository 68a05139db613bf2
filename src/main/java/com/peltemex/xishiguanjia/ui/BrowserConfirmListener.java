/*
 * Confirms a choice on the demand screen: it expands the view, shows index + 1 as both the reply
 * count and the progress, then resets the page number and starts a LoadGrabListTask for the demand
 * unless one is still running.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class BrowserConfirmListener implements OkCallback {

    private BrowserDemandActivity activity;
    private int index;

    BrowserConfirmListener(BrowserDemandActivity browserDemandActivity, int index) {
        this.activity = browserDemandActivity;
        this.index = index;
    }

    @Override
    public final void ok() {
        activity.isExpanded = true;
        activity.refreshActionButtons();
        // With index 2, the text and the progress both show 3.
        activity.replyCountText.setText(activity.getString(R.string.answer_count, index + 1));
        activity.progressFlag.setProgressing(index + 1);
        if (CommonUtils.isNullOrCancelled(activity.usersTask) ){
            activity.resetPageNo();
            activity.usersTask = new LoadGrabListTask(activity, (byte) 0);
            activity.usersTask.execute(new Long[]{activity.demandId});
        }
    }
}
