/*
 * Opens the device's messaging screen with the shared text filled in once a share request
 * succeeds, and shows a short failure toast when the request fails.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;
import com.peltemex.xishiguanjia.messaging.ShareRequestListener;

final class SmsShareCallback implements
        ShareRequestListener {
    private Context context;

    /**
     * Only the context is kept; the ShareManager argument is not used.
     */
    SmsShareCallback(ShareManager shareHelper, Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(ShareRequestResultBean bean) {
        // A null bean opens nothing.
        if (bean != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The sms_body extra together with this MIME type asks for an SMS compose screen; the
            // user still has to send the message.
            intent.putExtra("sms_body", bean.shareContent);
            intent.setType("vnd.android-dir/mms-sms");
            context.startActivity(intent);
        }

    }

    @Override
    public final void onFailure() {
        FileCache.showShortToast(BaseApplication.getInstance(), R.string.failure);
    }
}
