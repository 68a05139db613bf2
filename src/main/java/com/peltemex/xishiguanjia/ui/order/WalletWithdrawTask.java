/*
 * Submits a withdrawal of an amount, guarded by a withdrawal password, for the activity's user and
 * reacts to the outcome. The background step returns one of three shapes: a
 * UserAccountWithdrawBean on success, a String message on failure, or null when fewer than two
 * arguments were given. onPostExecute branches on that type.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserAccountWithdrawBean;
import com.peltemex.xishiguanjia.event.AccountRefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现任务.
 */
final class WalletWithdrawTask extends BaseAsyncTask<String, Void, Object> {

    private WalletWithdrawActivity activity;

    private WalletWithdrawTask(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    WalletWithdrawTask(WalletWithdrawActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(String... strings) {
        // The arguments are the amount and then the withdrawal password, both as the strings sent
        // to the server. Any arguments after the second are ignored.
        return requestWithdraw(strings);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(this.activity, R.string.credit_card_withdraw_save, false);
    }

    /**
     * 请求提现.
     */
    private Object requestWithdraw(String... args) {
        if ((args != null) && (args.length >= 2)) {
            String amount = args[0];
            String withdrawPwd = args[1];
            Map<String, String> map = new HashMap<>();
            map.put("amount", amount);
            map.put("withdrawPwd", withdrawPwd);
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                        "https://api.example/xzbUserAccount/withdraw/" + String.valueOf(activity.userId),
                        map, UserAccountWithdrawBean.class);
                // A null bean makes baseBean.msg throw inside the try, so that case also ends in
                // the catch.
                if ((baseBean != null) && baseBean.success) {
                    return baseBean.data;
                } else {
                    // The server's msg becomes the toast text. If msg is itself null, nothing is
                    // shown.
                    return baseBean.msg;
                }
            } catch (Exception e) {
                // A thrown exception gives a fixed failure text, which onPostExecute shows as a
                // toast.
                return "提现失败";
            }
        } else {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        CommonUtils.dismissLoading();
        // A null result comes from a short argument list, a null server message, or a successful
        // response without data. It only dismisses the loading dialog.
        if (o != null) {
            if (o instanceof UserAccountWithdrawBean) {
                UserAccountWithdrawBean bean = (UserAccountWithdrawBean) o;
                // On success, the result screen opens, AccountRefreshEvent(1) is posted on RxBus
                // for other listeners, and this activity finishes.
                WalletWithdrawResultActivity.start(activity, bean);
                com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new AccountRefreshEvent(1));
                activity.finish();
            } else if (o instanceof String) {
                FileCache.showShortToast(activity.getApplicationContext(), (String) o);
            }
        }
    }
}
