/*
 * Reports the result of moving a contact into the blacklist with a short toast: one string
 * resource on success, another on failure. It changes no list data itself.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.friend.BlackListCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ContactlistOperationCallback implements BlackListCallback {

    private ContactlistFragment fragment;

    ContactlistOperationCallback(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSuccess() {
        FileCache.showShortToast(fragment.getActivity(), R.string.Move_into_blacklist);
    }

    @Override
    public final void onFailure() {
        FileCache.showShortToast(fragment.getActivity(), R.string.Failed_to_move_into);
    }


}
