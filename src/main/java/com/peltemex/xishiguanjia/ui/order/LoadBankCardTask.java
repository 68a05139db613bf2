/*
 * Loads the user's bound bank card for the card screen. It sends a body-less post to the card
 * detail endpoint for activity.userId, and the returned BankCardBean is displayed through
 * showCardInfo.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BankCardBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class LoadBankCardTask extends BaseAsyncTask {

    private WalletCreditCardShowActivity activity;

    LoadBankCardTask(WalletCreditCardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestBankCard();
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((BankCardBean) object);
        BankCardBean bean = (BankCardBean) object;
        // A null result, from an unsuccessful response or a caught exception, is skipped, so the
        // previous cardInfo and its display stay as they were.
        if (bean != null) {
            activity.cardInfo = bean;
            WalletCreditCardShowActivity.showCardInfo(activity);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private BankCardBean requestBankCard() {
        BankCardBean bean = null;
        try {
            // activity.userId is read on the background thread, and no task parameters are used.
            final BaseBean response = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbUserBankCard/detail/" + String.valueOf(activity.userId), null, BankCardBean.class);
            if (response != null && response.success) {
                bean = (BankCardBean) response.data;
            }

        } catch (Exception e) {}
        return bean;
    }

}
