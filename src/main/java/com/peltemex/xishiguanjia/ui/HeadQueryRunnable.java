/*
 * Takes the trimmed account text and fetches that user by name over HTTP. When the answer succeeds
 * and carries a non-empty avatar path, message 4 goes to the logon screen's weak handler, with the
 * built image url as its object.
 */
package com.peltemex.xishiguanjia.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * Looks up the user of the typed account on a worker thread and hands its avatar to the logon
 * screen's handler.
 */
final class HeadQueryRunnable implements Runnable {

    private LogonActivity activity;

    HeadQueryRunnable(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String name = activity.accountEdit.getText().toString().trim();
        // An empty account means no request and no message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            // The name is URI-encoded, so spaces or slashes in it stay within one path segment.
            BaseBean<UserBean> bean = HttpUtils.getInstance().getDataByGet(
                    "https://app.service.example/xzbUser/name/" + Uri.encode(name), null, UserBean.class);
            if (bean != null && bean.success && bean.data != null
                    && !TextUtils.isEmpty(bean.data.getHead())) {
                activity.weakHandler.obtainMessage(4, CommonUtils.buildImageUrl(bean.data.getHead()))
                        .sendToTarget();
            }
        } catch (Exception e) {
            // A failure is only logged; no message is sent, so the avatar image is left as it was.
            e.printStackTrace();
        }
    }
}
