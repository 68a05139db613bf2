/*
 * Handles the reply to SendAlbumService's upload. The body is parsed as a BaseBean with dates in
 * yyyy-MM-dd HH:mm:ss, and a toast reports a failure.
 */
package com.peltemex.xishiguanjia.service;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Outcome of SendAlbumService's upload: on success the upload-done notification shows and the
 * albums are told to refresh; a started service then stops.
 */
final class SendAlbumRequestCallBack extends RequestCallBack<String> {
    private final SendAlbumService service;

    SendAlbumRequestCallBack(SendAlbumService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        BaseBean bean = CommonUtils.fromJson(responseInfo.result, BaseBean.class, "yyyy-MM-dd HH:mm:ss");
        if (bean != null && bean.success) {
            SendAlbumService.showSendDoneNotification(service);
            RxBus.getDefault().post(new AlbumEvent(1));
        } else {
            // A reply that can't be parsed or is not a success gets the same toast as a network
            // failure.
            CustomToast.showLongToast("上传失败");
        }
        // A service still bound to an activity stays alive; only an unbound one stops itself,
        // after success and failure alike.
        if (!service.isBound) {
            service.stopSelf();
        }
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        CustomToast.showLongToast("上传失败");
        if (!service.isBound) {
            service.stopSelf();
        }
    }
}
