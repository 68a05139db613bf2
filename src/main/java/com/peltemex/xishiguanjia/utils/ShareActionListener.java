/*
 * Turns ShareSDK platform callbacks into user feedback: each outcome (cancelled, completed or
 * failed) is posted as a notification through FileCache, using the handler held by the
 * ShareManager passed in.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
    private Context context;
    private ShareManager shareHelper;

    public ShareActionListener(ShareManager shareHelper, Context context) {
        this.shareHelper = shareHelper;
        this.context = context;
    }

    /**
     * 取消分享回调
     */
    @Override
    public final void onCancel(Platform plat, int action) {
        FileCache.showShareNotification(context, shareHelper.handler, "取消分享");
    }

    @Override
    public final void onComplete(Platform plat, int action,
                                 HashMap<String, Object> res) {
        FileCache.showShareNotification(context, shareHelper.handler, "分享成功");
    }

    @Override
    public final void onError(Platform plat, int action, Throwable t) {
        // The stack trace goes to standard error before the failure notice is posted.
        t.printStackTrace();
        FileCache.showShareNotification(context, shareHelper.handler, "分享失败");
    }
}
