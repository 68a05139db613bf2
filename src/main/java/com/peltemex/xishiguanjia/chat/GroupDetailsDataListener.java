/*
 * Redraws the group member grid once a load finishes, by notifying the activity's members adapter.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;

final class GroupDetailsDataListener implements LoadFinishedCallback {

    private GroupDetailsActivity activity;

    GroupDetailsDataListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete() {
        activity.membersAdapter.notifyDataSetChanged();

    }
}
