/*
 * Validates the new-password form on submit and, if it passes, starts a ResetPasswordTask with the
 * password. The checks run in order: password entered, confirmation entered, password length 6 to
 * 16, and the two entries equal. The first failure shows a toast and returns.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class SetPasswordClickListener implements View.OnClickListener {

    private ForgetPasswordStepSetPasswordFragment fragment;

    SetPasswordClickListener(ForgetPasswordStepSetPasswordFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        String password = fragment.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_register_input_password);
            return;
        }
        String confirm = fragment.confirmEdit.getText().toString();
        if (TextUtils.isEmpty(confirm)) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_register_input_password_confirm);
            return;
        }
        // Only the password's length is checked, because equality with the confirmation follows.
        // For example, 5 characters fail, 6 or 16 pass, and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_register_invalid_password);
            return;
        }
        if (!password.equals(confirm)) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_register_unmatch_password);
            return;
        }
        // The task is stored on the fragment so that it keeps a handle on the latest submission.
        fragment.submitTask = new ResetPasswordTask(fragment);
        fragment.submitTask.execute(new String[]{password});
    }
}
