package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.tip.help.HelpUtils;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class LogonBitmapFunc implements rx.c.d {
    private LogonActivity activity;

    LogonBitmapFunc(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a(Object obj) {
        // The input must be an Integer resource id, or the cast throws ClassCastException. It is
        // decoded with screen width and height as bounds.
        int resourceId = (Integer) obj;

        return HelpUtils.decodeResourceSampled(activity.getResources(),
                resourceId, CommonUtils.getScreenWidth(),
                CommonUtils.getScreenHeight());
    }
}
