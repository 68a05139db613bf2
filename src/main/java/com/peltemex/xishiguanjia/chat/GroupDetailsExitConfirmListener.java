/*
 * Confirmation callback that calls the activity's dissolveGroup when the user accepts the dialog.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class GroupDetailsExitConfirmListener implements OkCallback {

    private GroupDetailsActivity activity;

    GroupDetailsExitConfirmListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void ok() {
        activity.dissolveGroup();
    }
}
