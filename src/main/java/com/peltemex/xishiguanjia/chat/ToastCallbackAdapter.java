/*
 * Reports the outcome of adding the chat partner to the blacklist with a short toast, using one
 * string resource for success and one for failure.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.friend.BlackListCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ToastCallbackAdapter implements BlackListCallback {
    private ChatActivity activity;
    
    ToastCallbackAdapter(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onSuccess() {
	FileCache.showShortToast(
		activity,
		R.string.user_black_list_add_success);
    }

    @Override
    public final void onFailure() {
	FileCache.showShortToast(
		activity,
		R.string.user_black_list_add_failed);
    }

}
