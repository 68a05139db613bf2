/*
 * Posts the given params to the endpoint that saves or deletes a favorite, then reports the
 * outcome to the activity's handler. It sends message 0 when the response type is 0 and 1 for any
 * other type. On failure it sends 2 with a text in msg. It touches no views and reaches the UI
 * only through these messages.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;

import java.util.Map;

final class SaveShareStoreRunnable implements Runnable {

    private BrowserShareActivityV2 activity;
    private Map params;

    SaveShareStoreRunnable(BrowserShareActivityV2 activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataByPost(
                    "https://app.service.example/xzbShareStore/saveOrDeleteShareStore",
                    params, Object.class);
            if (bean != null && bean.success) {
                // For example, a successful response with type 0 leads ResultHandler to show the
                // favorited icon, and type 1 shows the un-favorited one.
                if (bean.type == 0) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
                return;
            } else {
                // An unsuccessful response passes the server's own message on for the toast.
                Message message = activity.handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("msg", bean.msg);
                message.setData(bundle);
                activity.handler.sendMessage(message);
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        Message message = activity.handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("msg", "操作失败");
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
