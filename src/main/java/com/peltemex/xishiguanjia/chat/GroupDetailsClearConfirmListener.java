/*
 * Confirmation callback that calls the activity's quitGroup when the user accepts the dialog.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class GroupDetailsClearConfirmListener implements OkCallback {

    private GroupDetailsActivity activity;

    GroupDetailsClearConfirmListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.quitGroup();
    }
}
