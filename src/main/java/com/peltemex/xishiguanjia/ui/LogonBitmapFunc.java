/*
 * Rx mapping step that turns a resource id into a bitmap through decodeResourceSampled, using the
 * screen width and height as the target size.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import rx.functions.Func1;

final class LogonBitmapFunc implements Func1 {
    private LogonActivity activity;

    LogonBitmapFunc(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj) {
        // The input must be an Integer, or the cast fails.
        int resourceId = (Integer) obj;

        return com.peltemex.xishiguanjia.tip.help.CommonUtils.decodeResourceSampled(activity.getResources(),
                resourceId, CommonUtils.getScreenWidth(),
                CommonUtils.getScreenHeight());
    }
}
