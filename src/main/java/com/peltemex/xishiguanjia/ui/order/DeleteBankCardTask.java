/*
 * Unbinds the user's bank card after the password is entered. The password's MD5 digest is sent as
 * the withdraw field in a delete request on the card endpoint for activity.userId. onPostExecute
 * shows the outcome toast, calls onUnbindSuccess on success, and then hides the loading tip that
 * onPreExecute showed.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class DeleteBankCardTask extends BaseAsyncTask {

    private WalletCreditCardShowActivity activity;

    DeleteBankCardTask(WalletCreditCardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return deleteBankCard((String[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((Boolean) object);
        Boolean result = (Boolean) object;

        if (result) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.wallet_credit_unbind_success);

            WalletCreditCardShowActivity.onUnbindSuccess(activity);
        }
        else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.wallet_credit_unbind_fail);
        }
        // The tip is hidden only after the toast and callback, so it stays visible while
        // onUnbindSuccess runs.
        com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(activity, R.string.wallet_credit_unbind_loading, false);
    }

    private Boolean deleteBankCard(final String... params) {
        Boolean succ = null;

        if (params != null && params.length > 0) {
            // With a password present, the result starts false and turns true only on a successful
            // response. Exceptions leave it false.
            succ = false;
            final String password = params[0];
            // Only the digest goes into the request, not the raw password. This CommonUtils is the
            // utils class, not the tip.help one used for the loading tip.
            final String md5 = CommonUtils.md5(password);
            final Map<String, String> requestData = new HashMap<String, String>();
            requestData.put("withdraw", md5);

            try {
                BaseBean response = HttpUtils.getInstance().deleteData("https://api.backend.example/xzbUserBankCard/" + String.valueOf(activity.userId), requestData, Object.class);
                if (response != null && response.success) {
                    succ = true;
                }
            } catch (Exception e) {}
        }

        return succ;
    }

}
