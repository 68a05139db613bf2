/*
 * The completion callback for the friend lookup that FriendRequestTask starts. It keeps no state
 * and does nothing when the load finishes.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;

final class FriendRequestCallback implements LoadFinishedCallback {

    FriendRequestCallback(FriendRequestTask task) {

    }

    @Override
    public final void onComplete() {

    }
}
