/*
 * Handles the reply to SendHttpService's post by parsing the body as a BaseBean; service.isShare
 * picks which event goes out on RxBus.
 */
package com.peltemex.xishiguanjia.service;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.event.ShareEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Outcome of SendHttpService's post: a toast, on success the share or demand lists are told to
 * refresh, and a started service stops.
 */
final class SendHttpRequestCallBack extends RequestCallBack<String> {
    private final SendHttpService service;

    SendHttpRequestCallBack(SendHttpService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        BaseBean bean = CommonUtils.fromJson(responseInfo.result, BaseBean.class, "yyyy-MM-dd HH:mm:ss");
        if (bean != null && bean.success) {
            CustomToast.showToast("发送成功");
            if (service.isShare) {
                RxBus.getDefault().post(new ShareEvent(1));
            } else {
                RxBus.getDefault().post(new DemandEvent(1));
            }
        } else {
            // A null parse result and an unsuccessful bean get the same toast as a transport
            // failure.
            CustomToast.showLongToast("发送失败");
        }
        // This stops the service whether it is bound or not, after both success and failure,
        // unlike the album callback, which checks isBound.
        service.stopSelf();
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        CustomToast.showLongToast("发送失败");
        service.stopSelf();
    }
}
