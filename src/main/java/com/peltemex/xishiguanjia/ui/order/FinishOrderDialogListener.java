/*
 * Confirms finishing an order. It posts the finish request for activity.orderId with a loading
 * indicator shown, handles the reply on the main thread, and sends success, a failed reply and a
 * thrown error into onFinished. On success the finish button is retagged "evaluate" and
 * relabelled, so it becomes the evaluate button.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 完成订单: confirming finishes the order; the button then turns into the evaluate button.
 */
final class FinishOrderDialogListener implements OkCallback {

    private OrderPaymentResultActivity activity;

    FinishOrderDialogListener(OrderPaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        CommonUtils.showLoadingRes(activity, R.string.wait_operating, false);
        new DefaultHttpRequest().postForBean("https://api.service.example/xzbOrder/finish/" + activity.orderId, null, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<String>>() {
                    @Override
                    public void call(BaseBean<String> result) {
                        // Success needs a non-null reply whose success flag is true; a null flag
                        // counts as failure. A failed reply passes its msg, and a null reply
                        // passes "", which onFinished turns into the generic failure text.
                        onFinished(result != null && result.success != null && result.success.booleanValue()
                                ? null : (result == null ? "" : result.msg));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFinished("");
                    }
                });
    }

    /** error is null on success. */
    private void onFinished(String error) {
        CommonUtils.dismissLoading();
        if (error == null) {
            // Tells bus subscribers to refresh before the button changes role.
            RxBus.getDefault().post(new RefreshEvent(Integer.valueOf(1)));
            activity.finishButton.setTag("evaluate");
            activity.finishButton.setText(R.string.order_reserve_pay_evaluation_text);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(),
                    StringUtils.isBlank(error) ? activity.getString(R.string.tip_operator_fail) : error);
        }
    }
}
