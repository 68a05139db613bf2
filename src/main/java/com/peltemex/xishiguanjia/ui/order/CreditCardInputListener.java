/*
 * Handles the password dialog for unbinding a card. An empty password shows a toast and returns
 * false. Any other password starts a DeleteBankCardTask with it.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.PasswordCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class CreditCardInputListener implements PasswordCallback {

    private WalletCreditCardShowActivity activity;

    CreditCardInputListener(WalletCreditCardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final boolean ok(String password) {
        boolean succ = false;

        if (TextUtils.isEmpty(password)) {
            FileCache.showShortToast(activity, R.string.wallet_credit_unbind_password_null);
        }
        else {
            // A new task starts only when isNullOrCancelled accepts the current one, so repeated
            // confirms don't launch a second unbind. ok still returns true in that case.
            if (CommonUtils.isNullOrCancelled(activity.unbindTask)) {
                activity.unbindTask = new DeleteBankCardTask(activity);
                // The password is wrapped in a String[] because DeleteBankCardTask casts its
                // parameters to that type.
                activity.unbindTask.execute(new String[]{password});
            }
            succ = true;
        }

        return succ;
    }

}
