/*
 * Ends a contact-list pull-to-refresh once LoadFriendsTask reports completion. It shows a success
 * toast, closes the refresh header and finishes the load-more container.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ContactlistRefreshCallback implements LoadFinishedCallback {

    private ContactlistRefreshHandler handler;

    ContactlistRefreshCallback(ContactlistRefreshHandler handler) {
        this.handler = handler;
    }


    @Override
    public final void onComplete() {
        FileCache.showShortToast(handler.fragment.getActivity(), R.string.chat_load_friends_success);
        handler.fragment.refreshLayout.refreshComplete();
        handler.fragment.loadMoreContainer.loadMoreFinish(false, false);
    }
}
