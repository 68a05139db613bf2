/*
 * Carries the third-party sign-in outcomes and the avatar lookup to the logon screen through its
 * WeakHandler. An authorised platform that has a user id goes on to thirdPartyLogin. Failure and
 * cancel close the loading dialog, and an avatar url is loaded into the avatar image.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Brings the third-party authorisation results and the looked-up avatar to the UI thread:
 * 1 authorised (obj the platform), 2 failed, 3 cancelled, 4 avatar url found (obj the url).
 */
final class LogonMessageHandler extends WeakHandler<LogonActivity> {

    private LogonActivity activity;

    /**
     * The owner goes to WeakHandler, but every case below uses the activity stored here, not the
     * owner argument.
     */
    LogonMessageHandler(LogonActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    protected void handleMessage(LogonActivity owner, Message msg) {
        switch (msg.what) {
            case 1: {
                Platform platform = (Platform) msg.obj;
                String userId = platform.getDb().getUserId();
                // A platform with no stored user id cannot log in, so the loading dialog closes
                // and a parameter error is shown.
                if (TextUtils.isEmpty(userId)) {
                    CommonUtils.dismissLoading();
                    FileCache.showShortToast(activity, R.string.info_logon_param_error);
                } else {
                    activity.thirdPartyLogin(platform, userId);
                }
                break;
            }
            case 2:
                CommonUtils.dismissLoading();
                FileCache.showShortToast(activity, R.string.info_logon_fail);
                break;
            // Cancelling only closes the loading dialog, with no toast.
            case 3:
                CommonUtils.dismissLoading();
                break;
            // HeadQueryRunnable posts this message with the image url already built.
            case 4:
                CommonUtils.loadImageActivity(activity, activity.avatarImage, (String) msg.obj);
                break;
        }
    }
}
