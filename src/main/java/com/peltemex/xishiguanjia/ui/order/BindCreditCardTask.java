/*
 * Binds a bank card to the current user off the main thread. The first BankCardBean's map is
 * posted to the user-bank-card endpoint with the current user id appended. The activity then gets
 * a loading tip while the request runs, a success or failure toast afterwards, and onBindSuccess
 * only when the server reports success.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BankCardBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.Map;

final class BindCreditCardTask extends BaseAsyncTask {

    private WalletCreditCardBindActivity activity;

    BindCreditCardTask(WalletCreditCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        // The caller must pass a BankCardBean[] as the argument array. An Object[] built from
        // loose varargs fails this cast.
        return bindCreditCard((BankCardBean[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((Boolean) object);
        Boolean result = (Boolean) object;
        CommonUtils.dismissLoading();
        if (result) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.wallet_tip_bind_ok);

            WalletCreditCardBindActivity.onBindSuccess(activity);
        }
        else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.wallet_tip_bind_fail);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.wallet_tip_binding, false);
    }

    /**
     * Starts false and becomes true only when a non-null response has success set. A caught
     * exception and empty parameters both keep it false.
     */
    private static Boolean bindCreditCard(final BankCardBean... params) {
        Boolean succ = false;

        if (params != null && params.length > 0) {
            // Only the first card is used; any extra elements are ignored.
            final BankCardBean card = params[0];
            final Map<String, String> requestData = card.toMap();
            final Long userId = BaseApplication.getCurrentUserId();

            try {
                BaseBean response = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbUserBankCard/" + userId, requestData, Object.class);
                if (response != null && response.success) {
                    succ = true;
                }
            } catch (Exception e) {}
        }

        return succ;
    }

}
