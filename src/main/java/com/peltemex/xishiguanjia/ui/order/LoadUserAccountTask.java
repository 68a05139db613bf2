/*
 * Refreshes the wallet screen's account data. It sends a body-less post to the account detail
 * endpoint, and the returned UserAccountBean replaces activity.userAccount and is displayed
 * through showAccountInfo.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserAccountBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class LoadUserAccountTask extends BaseAsyncTask {

    private WalletActivity activity;

    LoadUserAccountTask(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestUserAccount();
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((UserAccountBean) object);
        UserAccountBean bean = (UserAccountBean) object;
        // A null result, from an unsuccessful response or a caught exception, leaves the previous
        // account and its display untouched.
        if (bean != null) {
            activity.userAccount = bean;
            WalletActivity.showAccountInfo(activity);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private static UserAccountBean requestUserAccount() {
        UserAccountBean bean = null;
        try {
            // The path carries no user id, and the task ignores whatever parameters execute
            // received.
            final BaseBean response = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbUserAccount/detailV2", null, UserAccountBean.class);
            if (response != null && response.success) {
                bean = (UserAccountBean) response.data;
            }

        } catch (Exception e) {}
        return bean;
    }

}
