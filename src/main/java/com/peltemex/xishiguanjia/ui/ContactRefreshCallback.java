/*
 * Refreshes the main activity's contact list fragment when a friend-loading task finishes.
 * MainContactListener creates this callback for newly added contacts.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.ContactlistFragment;
import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;

final class ContactRefreshCallback implements LoadFinishedCallback {
    private MainContactListener listener;

    ContactRefreshCallback(MainContactListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        // The fragment is looked up by a tag equal to ContactlistFragment's class name. If it is
        // not attached, the lookup gives null and no refresh happens.
        ContactlistFragment contactlistFragment = (ContactlistFragment) listener.activity.getSupportFragmentManager()
                .findFragmentByTag(ContactlistFragment.class.getName());
        if (contactlistFragment != null) {
            contactlistFragment.refreshList();
        }
    }

}
