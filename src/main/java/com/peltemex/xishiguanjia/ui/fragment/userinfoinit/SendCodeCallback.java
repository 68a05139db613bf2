package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.task.SendVerifyCodeTask;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * The outcome of sending the code: a success toast, the server's message, or the countdown
 * stopped so the user can send again.
 */
final class SendCodeCallback implements SendVerifyCodeTask.Callback {

    private PhoneAndUserFragment fragment;

    SendCodeCallback(PhoneAndUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        if (!fragment.isAdded()) {
            return;
        }
        if (result instanceof Integer && ((Integer) result).intValue() == 0) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), R.string.code_send_success);
            return;
        }
        fragment.codeButton.stopCountDown();
        if (result instanceof String) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), String.valueOf(result));
        }
    }
}
